/*
 * Lists the app's runtime permission groups with their granted state and lets the user request any
 * group that is not granted. initView sets the title and builds the list and its adapter. initData
 * runs on every resume and on request code 3. It pairs the title and description string arrays
 * with permission groups, checks each group through PermissionsUtil and replaces the adapter's
 * list. Tapping an ungranted row requests its group. The row is marked granted on success, and a
 * dialog is shown when the denial is permanent.
 */
package com.yh.vfit.ui.module.main.mine.setting.permission;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.AppPermissionInfo;
import com.yh.vfit.ui.base.presenter.BasePresenter;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.mine.MineActivity;
import com.yh.vfit.utils.PermissionsUtil;
import com.yh.vfit.views.recycler.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PermissionManagerFragment extends BaseImmersiveFragment implements OnItemClickListener {

    private MineActivity mineActivity;
    private PermissionManagerAdapter permissionManagerAdapter;
    @BindView(R.id.rv_permission_manager)
    RecyclerView rv_permission_manager;


    @NonNull
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // titles drives the loop below, so contents and the permissions list must each have at
        // least as many entries as titles, in the same order; a shorter one throws
        // IndexOutOfBoundsException.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.PermissionTitle));
        List<String> contents = Arrays.asList(getResources().getStringArray(R.array.PermissionContent));
        // One permission group per title, in the same order
        List<String[]> permissions = new ArrayList<>();
        // API 33 and above use the media read permissions; older releases use the external storage
        // pair instead.
        if(Build.VERSION.SDK_INT>32){
             permissions.add(new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_AUDIO});
        }else{
             permissions.add(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        // From API 29, activity recognition is a runtime permission, so it joins the location
        // group.
        if(Build.VERSION.SDK_INT>28){
            permissions.add(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION});
        }else{
            permissions.add(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION});
        }
        permissions.add(new String[]{Manifest.permission.CAMERA});
        permissions.add(new String[]{Manifest.permission.READ_CALL_LOG});
        permissions.add(new String[]{Manifest.permission.READ_CONTACTS});
        permissions.add(new String[]{Manifest.permission.READ_PHONE_STATE});
        List<AppPermissionInfo> infoList = new ArrayList<>();
        for(int i = 0; i < titles.size(); i++){
            AppPermissionInfo info = new AppPermissionInfo();
            info.setTitle(titles.get(i));
            info.setContent(contents.get(i));
            String[] per = permissions.get(i);
            // The state is checked again on every call, so changes made in system settings appear
            // after a resume.
            info.setAuthorize(PermissionsUtil.hasPermissions(this,per));
            info.setPermission(per);
            infoList.add(info);
        }
        // Relies on initView having created the adapter first.
        permissionManagerAdapter.setList(infoList);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_permission_manager,container,false);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null because this screen has no presenter and handles its own logic.
        return null;
    }

    @Override
    public void initView() {
        mineActivity = (MineActivity) getActivity();
        // Skip setting the title when there is no host or the activity is closing.
        if(mineActivity != null && !mineActivity.isFinishing()){
            mineActivity.setTitleRes(R.string.permission_manager);
        }
        permissionManagerAdapter = new PermissionManagerAdapter(R.layout.item_permission_manager);
        rv_permission_manager.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_permission_manager.setAdapter(permissionManagerAdapter);
        // These pixel sizes feed the item decoration; which side each one pads is decided by
        // SpacesItemDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int bottom = getResources().getDimensionPixelSize(R.dimen.dp_20);
        SpacesItemDecoration recyclerViewCustomFootDecoration = new SpacesItemDecoration(space,space,bottom,bottom,space);
        rv_permission_manager.addItemDecoration(recyclerViewCustomFootDecoration);
        permissionManagerAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload permission states for request code 3
        if(requestCode == 3){
            initData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh on every resume so that returning from system settings updates the shown states.
        initData();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AppPermissionInfo appPermissionInfo = permissionManagerAdapter.getItem(position);
        // Rows that are already granted ignore taps; only missing groups start a request.
        if(!appPermissionInfo.isAuthorize()){
            PermissionsUtil.requestPermissions(this,new PermissionsUtil.OnRequestListener() {
                @Override
                public void onGranted() {
                    // Update the tapped item in place and redraw only that position instead of
                    // reloading the whole list.
                    appPermissionInfo.setAuthorize(true);
                    permissionManagerAdapter.setData(position,appPermissionInfo);
                }

                // A normal denial leaves the row unauthorized, so the user can tap it again.
                @Override
                public void onDenied() {

                }

                @Override
                public void onDeniedPermanently() {
                    // After a permanent denial the system no longer shows its prompt, so a dialog
                    // naming the permission group is shown instead.
                    BaseDialog.showPermissionDialog(mineActivity, appPermissionInfo.getTitle());
                }
            },appPermissionInfo.getPermission());
        }
    }
}
