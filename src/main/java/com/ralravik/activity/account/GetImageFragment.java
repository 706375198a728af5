/*
 * A dialog fragment with camera, album and cancel entries. A camera photo is written by the camera
 * app into a cache file shared through a FileProvider, and an album pick is streamed into a new
 * cache file. After a successful result, a file that exists goes to the host activity through
 * IconChanged and then onGetImg. Any successful result then dismisses the dialog, and the optional
 * dismiss listener is told.
 */
package com.ralravik.activity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.daltatix.vfit.R;
import com.ralravik.listener.OnDialogDismissListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom menu that gets a new avatar: a photo from the camera or a picture from the album. The
 * picture is copied into the app's cache; the activity first hears that the icon changed
 * (OnIconChangedListener.IconChanged), then gets the picture (GetImgInterface.onGetImg), which
 * PersonalInfoActivity saves with the image only once the icon counts as changed.
 */
public class GetImageFragment extends DialogFragment {

    /**
     * The host activity implements this; deliver finds it with instanceof on getActivity, not
     * through a registered listener.
     */
    public interface GetImgInterface {
        void onGetImg(File imgFile);
    }

    /**
     * Called just before onGetImg, for the same picture.
     */
    public interface OnIconChangedListener {
        void IconChanged();
    }

    private static final String TAG = "GetImageFragment";
    /**
     * Request codes that tell the camera result from the album result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x501;
    private static final int REQUEST_ALBUM = 0x502;
    private static final String ARG_BOTTOM = "bottom";
    private static final String ARG_TEXT_COLOR = "textColor";

    /**
     * Kept only in this field and not in the arguments, so a fragment the system rebuilds has none
     * and reports no dismiss.
     */
    private OnDialogDismissListener dismissListener;
    /**
     * Set by takePhoto and read in onActivityResult for the camera result; if it is null there,
     * nothing is delivered.
     */
    private File cameraFile;

    /**
     * Shows the menu on the activity (which implements GetImgInterface); atBottom puts it at the
     * bottom of the screen, textColor colours its entries; dismissListener hears it close.
     */
    public static void show(FragmentActivity activity, boolean atBottom, int textColor, OnDialogDismissListener dismissListener) {
        GetImageFragment fragment = new GetImageFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BOTTOM, atBottom);
        args.putInt(ARG_TEXT_COLOR, textColor);
        fragment.setArguments(args);
        fragment.dismissListener = dismissListener;
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_img1, container, false);
        // With no arguments or no colour key, the entries are black.
        int textColor = getArguments() != null ? getArguments().getInt(ARG_TEXT_COLOR, Color.BLACK) : Color.BLACK;
        ((TextView) view.findViewById(R.id.camera_img)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.select_img)).setTextColor(textColor);
        view.findViewById(R.id.camera_img).setOnClickListener(v -> takePhoto());
        view.findViewById(R.id.select_img).setOnClickListener(v -> chooseFromAlbum());
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom is the default: missing arguments or a missing key both give BOTTOM, and only an
        // explicit false keeps the window's own gravity.
        if (getArguments() == null || getArguments().getBoolean(ARG_BOTTOM, true)) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void takePhoto() {
        // The timestamp gives each shot its own file, so earlier pictures in the cache are not
        // overwritten.
        cameraFile = new File(requireContext().getCacheDir(), "head_icon_camera_" + System.currentTimeMillis() + ".jpg");
        // The camera app writes through this content URI; getUriForFile throws if the authority
        // matches no FileProvider declared for the app.
        Uri uri = FileProvider.getUriForFile(requireContext(), "com.daltatix.vfit.ydFileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The write grant lets the camera app write into the app's private cache file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void chooseFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or failed result returns before dismiss, so the menu stays open for another
        // try.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        File picture = null;
        if (requestCode == REQUEST_CAMERA) {
            // The camera returns no data here; the photo is the file passed as EXTRA_OUTPUT, which
            // is why it is checked with exists below.
            picture = cameraFile;
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            picture = copyToCache(data.getData());
        }
        // exists() catches a camera that reports OK without writing the file.
        if (picture != null && picture.exists()) {
            deliver(picture);
        }
        // Any successful result closes the menu, even when no picture was delivered.
        dismiss();
    }

    /**
     * Returns the copied file, or null when the resolver gives no stream or the copy throws.
     */
    private File copyToCache(Uri uri) {
        File file = new File(requireContext().getCacheDir(), "head_icon_album_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams and skips a null stream when closing.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1; a read can fill less than the buffer,
            // so only n bytes are written each time.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deliver(File picture) {
        Activity activity = getActivity();
        // Both interfaces are optional; an activity that implements neither receives nothing.
        if (activity instanceof OnIconChangedListener) {
            ((OnIconChangedListener) activity).IconChanged();
        }
        if (activity instanceof GetImgInterface) {
            ((GetImgInterface) activity).onGetImg(picture);
        }
    }

    @Override
    public void onDismiss(@NonNull android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
