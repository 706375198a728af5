/*
 * Draws each AppPermissionInfo as a list row showing its title, granted state and description,
 * using the layout id given to the constructor.
 */
package com.yh.vfit.ui.module.main.mine.setting.permission;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daltatix.vfit.R;
import com.yh.vfit.entity.AppPermissionInfo;

public class PermissionManagerAdapter extends BaseQuickAdapter<AppPermissionInfo, BaseViewHolder> {
    public PermissionManagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, AppPermissionInfo item) {
        helper.setText(R.id.tv_permission_title,item.getTitle());
        // The status label comes from the stored flag; the row does not query the system itself.
        int stateID = item.isAuthorize()?R.string.authorized:R.string.unauthorized;
        helper.setText(R.id.tv_permission_state,stateID);
        helper.setText(R.id.tv_permission_content,item.getContent());
    }
}
