/*
 * Lists every remote config default, sorted by key, in a single-column grid, and shows whether a
 * fetch has happened and when. The values come only from the manager's defaultValues map. They are
 * copied into the adapter's dummyCache and keys before a single full refresh.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.bridge.FirebaseVerificationAdapter
import app.activity.bridge.GameBaseActivity
import com.board.free.number.match.puzzle.game.R
import app.support.RemoteConfigManager
import java.util.Date

class FirebaseVerificationActivity : GameBaseActivity() {

    lateinit var rvList: RecyclerView
    lateinit var firebaseAdapter: FirebaseVerificationAdapter
    lateinit var tvReceived: AppCompatTextView
    lateinit var tvReceivedTime: AppCompatTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firebase_verification)

        rvList = findViewById(R.id.rv_firebase_list)
        firebaseAdapter = FirebaseVerificationAdapter(this)
        rvList.adapter = firebaseAdapter
        // A span count of 1 makes the grid behave as a plain vertical list.
        rvList.layoutManager = GridLayoutManager(this, 1).also {
            it.orientation = GridLayoutManager.VERTICAL
        }
        val defaultValues = RemoteConfigManager.getInstance(this).defaultValues
        // Both collections are cleared before filling, so repeated onCreate calls don't duplicate
        // keys in the adapter.
        firebaseAdapter.dummyCache.clear()
        firebaseAdapter.dummyCache.putAll(defaultValues)
        firebaseAdapter.keys.clear()
        firebaseAdapter.keys.addAll(defaultValues.keys.sorted())
        firebaseAdapter.notifyDataSetChanged()

        tvReceived = findViewById(R.id.tv_received_value)
        tvReceivedTime = findViewById(R.id.tv_received_time_value)
        val lastUpdate = RemoteConfigManager.getInstance(this).lastFetchTime
        // A lastFetchTime of 0 counts as never fetched. The label then shows "false", and the time
        // line shows the epoch start in local time.
        tvReceived.text = (lastUpdate != 0L).toString()
        tvReceivedTime.text = DateFormat.format("yyyy-MM-dd HH:mm:ss", Date(lastUpdate))
    }

    companion object {
        const val defaultValue = 0
    }

}
