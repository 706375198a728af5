/*
 * Shows modal loading dialogs that neither an outside touch nor back can dismiss. Every dialog it
 * creates is kept in one static list until stopLoading cancels them all. Each show call adds a new
 * dialog rather than reusing one, so a single stopLoading closes every dialog opened before it.
 */
package com.ralravik.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.daltatix.vfit.R;

import java.util.ArrayList;

/**
 * 全局的loading显示
 */
public class FitLoader {
    private static final ArrayList<AppCompatDialog> LOADERS = new ArrayList<>();


    public static void showLoading(final Context Context) {
        AppCompatDialog loader = new AppCompatDialog(Context, R.style.loadingDialog);

        try {
            loader.setContentView(View.inflate(Context, R.layout.dialog_loading, null));

            loader.setCanceledOnTouchOutside(false);
            loader.setCancelable(false);
            // Added before show so that, if show throws, the catch path can still cancel and drop
            // it.
            LOADERS.add(loader);
            loader.show();
        } catch (Exception e) {
            e.printStackTrace();
            stopLoading(Context);
        } catch (Error e) {
            e.printStackTrace();
            stopLoading(Context);
        }


    }


    public static void stopLoading(final Context fromContext) {
        if (null == fromContext) {
            return;
        }

        try {
            // The context is only checked for null; dialogs from every context are cancelled and
            // the list emptied.
            for (AppCompatDialog loader : LOADERS) {
                if (null != loader) {
                    if (loader.isShowing()) {
                        loader.cancel();
                    }
                }
            }
            LOADERS.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    public static View showLoadingRights(final Context Context) {
        AppCompatDialog loader = new AppCompatDialog(Context, R.style.loadingDialog);
        View contentView = null;
        try {
            contentView = View.inflate(Context, R.layout.dialog_loading, null);
            loader.setContentView(contentView);

            loader.setCanceledOnTouchOutside(false);
            loader.setCancelable(false);
            LOADERS.add(loader);
            loader.show();
        } catch (Exception e) {
            e.printStackTrace();
            stopLoading(Context);
        } catch (Error e) {
            e.printStackTrace();
            stopLoading(Context);
        }
        // Returns the inflated layout so the caller can change it, or null if inflating threw.
        return contentView;
    }
}
