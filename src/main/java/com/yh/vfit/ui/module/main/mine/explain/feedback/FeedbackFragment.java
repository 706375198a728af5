/*
 * Lets the user write feedback, attach up to four gallery pictures and an email, then hands them
 * to the presenter for checking and upload. The picture list lives in the adapter as file paths
 * plus one trailing empty string that acts as the add-picture slot. Tapping that slot checks
 * storage or media permission and opens the gallery, and onActivityResult inserts the picked path
 * in front of the slot. When the list is full the slot is dropped, and deleting a picture brings
 * it back. initView must run before initData, which seeds the slot into the adapter that initView
 * creates.
 */
package com.yh.vfit.ui.module.main.mine.explain.feedback;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.ImageUtil;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.utils.Utils;
import com.yh.vfit.views.MyEditText;

import io.reactivex.disposables.Disposable;

import java.util.List;

import log.Logger;

public class FeedbackFragment extends BaseImmersiveFragment<FeedbackPresenter> implements FeedbackContract.IFeedbackView, OnItemChildClickListener {

    @BindView(R.id.et_feedback_content)
    MyEditText etFeedbackContent;
    @BindView(R.id.rv_feedback_image)
    RecyclerView rvFeedbackImage;
    @BindView(R.id.et_feedback_email)
    MyEditText etFeedbackEmail;

    /**
     * Host activity captured in initView; it is null if getActivity returns null, and it is used
     * for the title and to open the gallery.
     */
    private MineActivity mineActivity;
    /**
     * Holds the picture paths; a trailing empty string is the add slot, and the fragment's logic
     * keeps the list at four entries or fewer.
     */
    private FeedbackImageAdapter feedbackImageAdapter;


    @Override
    public @NonNull
    String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // Seeds the empty add slot so the list starts with one tappable entry; the adapter must
        // already exist from initView.
        feedbackImageAdapter.addData("");
    }

    @Override
    public @NonNull
    View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void initView() {
        mineActivity = (MineActivity) this.getActivity();
        if (mineActivity != null && !mineActivity.isFinishing()) {
            mineActivity.setTitleRes(R.string.feedback);
            // Pan mode shifts the window instead of resizing it when the keyboard opens over the
            // inputs.
            mineActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Pictures scroll in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFeedbackImage.setLayoutManager(linearLayoutManager);
        feedbackImageAdapter = new FeedbackImageAdapter(R.layout.item_feedback_image);
        rvFeedbackImage.setAdapter(feedbackImageAdapter);
        // Both the picture and its delete icon report taps to onItemChildClick below.
        feedbackImageAdapter.addChildClickViewIds(R.id.iv_item_feedback_image);
        feedbackImageAdapter.addChildClickViewIds(R.id.iv_item_feedback_image_delete);
        feedbackImageAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        // An empty path means the tapped entry is the add slot.
        String path = feedbackImageAdapter.getItem(position);
        if (view.getId() == R.id.iv_item_feedback_image_delete) {
            // 删除图片
            feedbackImageAdapter.remove(path);
            // If the last entry is now a real picture, the list was full and had no slot, so one
            // is appended. Example: deleting b from [a, b, c, d] gives [a, c, d], which ends in d
            // and gets "" back.
            if (!TextUtils.isEmpty(feedbackImageAdapter.getItem(feedbackImageAdapter.getItemCount() - 1))) {
                feedbackImageAdapter.addData("");
            }
        } else if (TextUtils.isEmpty(path)) {
            // 选择图片
            String[] permissions;
            // Tapping a filled picture does nothing; only the empty slot starts picking. Android
            // 13 and later ask for the media-images permission, older versions ask for the
            // external-storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            if (PermissionsUtil.hasPermissions(this, permissions)) {
                // Permission is already held, so the gallery opens at once.
                ImageUtil.openGallery(mineActivity, 4);
            } else {
                Disposable disposable = PermissionsUtil.requestPermissions(this, new PermissionsUtil.OnRequestListener() {
                    @Override
                    public void onGranted() {
                        // The anonymous listener reaches the fragment's private state through the
                        // static helpers at the end of the class.
                        ImageUtil.openGallery(getMineActivity(FeedbackFragment.this), 4);
                    }

                    @Override
                    public void onDeniedPermanently() {
                        // A permanent denial can only be undone in system settings, so the dialog
                        // offers to open them.
                        showPermissionDialog(FeedbackFragment.this, getString(R.string.dialog_open_camera_permissions_title),
                                getString(R.string.dialog_open_camera_permissions_message),
                                R.string.open_immediately,
                                R.string.cancel,
                                R.string.toast_scan_code_need_open_camera_permissions);
                    }

                    // A one-time denial is ignored; tapping the slot again asks again.
                    @Override
                    public void onDenied() {

                    }
                }, permissions);
                // Registering the request with the presenter's subscription manager ties its
                // lifetime to the presenter.
                getPresenter().getSubscriptionManager().addDisposable(disposable);
            }
        }
    }

    @Override
    public void onViewRefresh() {
        super.onViewRefresh();
        // Shows the submit-success toast and leaves the screen, treating this refresh as the end
        // of a successful submission.
        showShortToastRes(R.string.toast_submit_success);
        goBack();
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }


    /**
     * 弹出显示提示权限弹窗
     */

    private void showCameraPermissionDialog(String title, String message, int confirm, int cancel, int toastMsg) {
        // Confirm opens the app's settings page; cancel only shows the toastMsg text.
        BaseDialog.showConfirmAlertDialog(getContext(), title, message,
                confirm, cancel,
                (dialog,which) -> openAppSettings(dialog,which), (dialog,which) -> showToastMessage(toastMsg, dialog,which));
    }


    /**
     * 打开APP管理界面
     */
    public final void openAppSettings(DialogInterface dialog, int which) {
        String packName = Utils.getAppPackageName(getContext());
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app makes the settings screen open on this app's details page.
        intent.setData(Uri.fromParts(
                "package", packName, null));
        startActivityForResult(intent, 3);
    }


    /**
     * 显示提示信息
     */
    public final void showToastMessage(int toastMsg, DialogInterface dialog, int which) {
        showShortToastRes(toastMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results carrying no Intent are dropped before any path lookup.
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        String path = ImageUtil.getFilePathFromUri(getContext(), uri);
        Logger.log(path);
        // count includes the add slot, so the new path goes at count - 1, just before it. Example:
        // [a, ""] has count 2 and gets the path at index 1, giving [a, new, ""]. At count 4, [a,
        // b, c, ""] loses its slot first and the path lands at index 3, so the list holds four
        // pictures.
        int count = feedbackImageAdapter.getItemCount();
        if (count == 4) {
            feedbackImageAdapter.remove("");
        }
        feedbackImageAdapter.addData(count - 1, path);
    }

    @OnClick(R.id.bt_feedback_submit)
    public void onViewClicked() {
        String feedbackContent = etFeedbackContent.getContent();
        String feedbackEmail = etFeedbackEmail.getContent();
        // The list still holds the add slot when one is present; the presenter's size check and
        // the model's skip of empty paths account for it.
        List<String> imageList = feedbackImageAdapter.getData();
        getPresenter().submitFeedback(feedbackContent, feedbackEmail, imageList);
    }


    /**
     * 显示提示
     */

    public static void showPermissionDialog(FeedbackFragment feedbackFragment, String title, String content,
                                            int confirm, int cancel, int toastMsg) {
        // Static bridge that lets the anonymous permission listener call the private dialog
        // method.
        feedbackFragment.showCameraPermissionDialog(title, content, confirm, cancel, toastMsg);
    }

    /**
     * Static bridge that exposes the private host-activity field to the anonymous permission
     * listener.
     */
    public static MineActivity getMineActivity(FeedbackFragment feedbackFragment) {
        return feedbackFragment.mineActivity;
    }
}
