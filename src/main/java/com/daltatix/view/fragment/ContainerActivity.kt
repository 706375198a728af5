/*
 * Hosts one Fragment whose class name and arguments come from the launching Intent, choosing a
 * layout with or without a title bar. The Fragment is added only on first creation, because after
 * recreation the FragmentManager restores it by itself. The right title button starts
 * ActivityConnectBT and closes this screen.
 */
package com.daltatix.view.fragment

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.gyf.barlibrary.ImmersionBar
import com.ralravik.activity.device.DeviceScan.ActivityConnectBT
import com.daltatix.vfit.R
import com.daltatix.view.activity.base.BaseActivity
import com.daltatix.vm.base.NoViewModel

class ContainerActivity : BaseActivity<NoViewModel, ViewDataBinding>() {

    companion object : ContainerActivityStarter(ContainerActivity::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Defaults to true, so an Intent without this extra gets the title-bar layout.
         */
        val isHasTitleBar = intent.getBooleanExtra(ContainerActivityStarter.EXTRA_HAS_TITLE_BAR, true)
        setContentView(if (isHasTitleBar) R.layout.activity_container else R.layout.activity_container_without_title)
        if (isHasTitleBar)
            ImmersionBar.with(this).titleBarMarginTop(R.id.base_titleView_top).init()

        if (savedInstanceState == null) {
            // A missing name becomes the text "null" through toString, and instantiate cannot load
            // a class by that name.
            val fname = intent.getStringExtra(ContainerActivityStarter.EXTRA_FRAGMENT_NAME)
            // Null when the starter was given no arguments; the Fragment then has none.
            val args = intent.getBundleExtra(ContainerActivityStarter.EXTRA_ARGUMENTS)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, Fragment.instantiate(this, fname.toString(), args))
                .commit()
        }
        setRigthBtnText(getString(R.string.blue_scan_list))

        findViewById<ImageButton>(cn.dortafen.sport.R.id.base_left_imgBtn)!!.setImageResource(R.mipmap.back_gray)
        findViewById<TextView>(cn.dortafen.sport.R.id.base_title_tv)!!.setTextColor(resources.getColor(R.color.black))
        base_titleView_top.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun onRightBtnClick() {
        super.onRightBtnClick()
        ActivityConnectBT.start(this)
        // Finishing removes this container from the back stack, so Back does not return here.
        finish()
    }
}
