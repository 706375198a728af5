/*
 * Launches a container activity with extras naming a Fragment class, its arguments and a title-bar
 * flag. ContainerActivity's companion extends it, so callers write ContainerActivity.start(...).
 */
package com.daltatix.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 以[activityClass]为容器启动指定的[Fragment]
 */
open class ContainerActivityStarter(private val activityClass: Class<out Activity>) {

    fun start(context: Context,
              fragmentClass: Class<out Fragment>,
              args: Bundle? = null,
              isHasTitleBar: Boolean = true) {

        val intent = Intent(context, activityClass)
        // Only the class name travels; the container loads the Fragment from it by reflection.
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentClass.name)
        intent.putExtra(EXTRA_ARGUMENTS, args)
        intent.putExtra(EXTRA_HAS_TITLE_BAR, isHasTitleBar)
        context.startActivity(intent)
    }

    /**
     * These keys must match what the container activity reads back.
     */
    companion object {
        const val EXTRA_ARGUMENTS = "arguments"
        const val EXTRA_FRAGMENT_NAME = "fname"
        const val EXTRA_HAS_TITLE_BAR = "has_title_bar"

    }
}
