/*
 * Fills a fixed three-entry list of FunctionBean rows and hands it to FunctionAdapter. The list is
 * shown in a vertical RecyclerView. A row click reaches the lambda stored in the adapter's
 * onItemClickListener as a position. That position indexes back into the same list, so the order
 * of the add calls and the branches of the when must stay in step.
 */
package com.brineto.hh.hwcleandoctor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.honghongfufu.hongfuclean.R
import java.util.LinkedList

/**
 * The function list: the two documents open in WebViewActivity, the last row opens this app's
 * settings page.
 */
class MainActivity : BaseActivity(R.layout.activity_main) {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Rows are matched by index below, so inserting a row ahead of the permissions row would
        // change which page each position opens.
        val items = LinkedList<FunctionBean>()
        items.add(FunctionBean(getString(R.string.privacy_policy), "", R.drawable.ic_privacy_policy, 0))
        items.add(FunctionBean(getString(R.string.user_agreement), "", R.drawable.ic_user_agreement, 0))
        items.add(FunctionBean(getString(R.string.app_permissions), "", R.drawable.ic_app_permissions, 0))

        val adapter = FunctionAdapter(this, items)
        // ScreensTest expects a second click about 10 ms after the first to be dropped, and one
        // 600 ms later to go through.
        adapter.onItemClickListener = { position ->
            if (!BrowserUtils.isRepeatClick()) {
                when (position) {
                    0 -> WebViewActivity.start(this, items[position].funName, DocUrls.getPrimaryDocUrl())
                    1 -> WebViewActivity.start(this, items[position].funName, DocUrls.getSecondaryDocUrl())
                    else -> PermissionUtils.openAppSettings(this)
                }
            }
        }

        val list = findViewById<RecyclerView>(R.id.main_list)
        list.layoutManager = LinearLayoutManager(this)
        // ScreensTest expects no top gap above the first row and a 10 dp gap above each later row.
        list.addItemDecoration(SpaceItemDecoration())
        list.adapter = adapter
    }
}
