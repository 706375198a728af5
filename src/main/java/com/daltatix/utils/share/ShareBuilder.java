/*
 * Collects a chooser title, a share type and a list of file Uris through chained setters. share()
 * then turns them into one chooser intent and starts it from the given activity. build() only
 * returns the same object, so setters may still follow it.
 */
package com.daltatix.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a system share sheet for files. Share type 2 shares images; other types share any file.
 * One file goes out with ACTION_SEND, several with ACTION_SEND_MULTIPLE.
 */
public class ShareBuilder {
    private String chooserTitle;
    private int shareType;
    private List<Uri> shareFiles = new ArrayList<>();

    public ShareBuilder setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public ShareBuilder setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setShareFiles(List<Uri> shareFiles) {
        this.shareFiles = shareFiles;
        return this;
    }

    public ShareBuilder build() {
        return this;
    }

    public void share(Activity activity) {
        // A null list, an empty list or any null Uri returns here without a share sheet and
        // without an error, so the caller gets no signal.
        if (shareFiles == null || shareFiles.isEmpty() || shareFiles.contains(null)) {
            return;
        }
        Intent intent;
        if (shareFiles.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, shareFiles.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(shareFiles));
        }
        intent.setType(shareType == 2 ? "image/*" : "*/*");
        // Lets the receiving app read the content Uris, such as those made by
        // UriUtils.getUriFromFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
