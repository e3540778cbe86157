/*
 * Lists remote config keys in a RecyclerView for testers, with a header row and then one row per
 * key showing the value source, the value read from the server and the local default from
 * dummyCache. onBindViewHolder works out these values from RemoteConfigManager and a per-key
 * forced-value preference. ItemViewHolder.bind then colors the server value by whether it fits the
 * kind of the default. Tapping a key opens a dialog to force or clear its value, and a long press
 * copies the server value. Both row types inflate one layout; the header only relabels its four
 * text views.
 */
package app.activity.bridge

import com.google.gson.JsonParser
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.ButtonClickListener
import app.event2.ClickHandler
import app.push.PuzzleUtil
import app.support.RemoteConfigManager
import com.board.free.number.match.puzzle.game.R
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

class FirebaseVerificationAdapter(
    private val context: android.content.Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Default shown for each key, looked up by key; a key missing here is shown as "null". The
     * adapter only reads this map and keys, so whoever changes them must notify the adapter.
     */
    val dummyCache = LinkedHashMap<String, Any>()
    /**
     * Row order: position p shows keys[p - 1], because row 0 is the header.
     */
    val keys = ArrayList<String>()

    /**
     * Type 0 is the header at position 0; every other position is a key row of type 1.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0 else 1

    /**
     * One more than the key count for the header: keys of size 2 give 3 rows, and an empty list
     * still shows the header.
     */
    override fun getItemCount(): Int = keys.size + 1

    /**
     * Holds one key row. The init block wires the listeners once per holder, and they read the
     * views' texts when fired, so they follow the row last bound.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvKey: AppCompatTextView = itemView.findViewById(R.id.tv_key)
        private val tvSource: AppCompatTextView = itemView.findViewById(R.id.tv_source)
        private val tvServerValue: AppCompatTextView = itemView.findViewById(R.id.tv_server_value)
        private val tvDefaultValue: AppCompatTextView = itemView.findViewById(R.id.tv_default_value)

        // The Java dialog listeners reach the rows' views by these names.
        @JvmField
        val keyView: AppCompatTextView = tvKey
        @JvmField
        val serverValueView: AppCompatTextView = tvServerValue
        @JvmField
        val defaultValueView: AppCompatTextView = tvDefaultValue

        /**
         * If any argument is null, only the key and server value are recolored with errorColor and
         * the texts stay as they were. From onBindViewHolder this happens when the key is null, or
         * when the source is null because there is no remote config.
         */
        fun bind(
            key: String?, source: Int?, remoteValue: String?, defaultValue: String?,
        ) {
            if (key == null || source == null || remoteValue == null || defaultValue == null) {
                tvKey.setTextColor(errorColor)
                tvServerValue.setTextColor(errorColor)
                return
            }

            tvKey.text = key
            // 0, 1 and 2 are the remote config static, default and remote sources; -1 is what
            // onBindViewHolder passes for a forced value.
            tvSource.text = when (source) {
                1 -> "default"
                0 -> "static"
                2 -> "remote"
                -1 -> "force"
                else -> "-"
            }
            tvServerValue.text = remoteValue
            tvDefaultValue.text = defaultValue

            // Each check pairs the default's kind with the server value: if the default is in a
            // list (or parses as a number) and the server value is not, the value counts as
            // invalid.
            val isOnLocalValidValueList = ValueOptions.booleanOptions.contains(defaultValue)
            val isOnRemoteValidValueList = ValueOptions.booleanOptions.contains(remoteValue)

            val isOnLocalOnOffValueList = ValueOptions.onOffOptions.contains(defaultValue)
            val isOnRemoteOnOffValueList = ValueOptions.onOffOptions.contains(remoteValue)

            val isOnLocalAdsValueList = ValueOptions.adsOptions.contains(defaultValue)
            val isOnRemoteAdsValueList = ValueOptions.adsOptions.contains(remoteValue)

            // E.g. default "5" with server "abc": "5" parses as a Long and "abc" does not, so the
            // row gets invalidColor.
            val isLocalLongValue = defaultValue.toLongOrNull() != null

            val isInvalidOnOffValue = isOnLocalOnOffValueList && !isOnRemoteOnOffValueList
            val isInvalidAdsValue = isOnLocalAdsValueList && !isOnRemoteAdsValueList
            val isInvalidLongValue = isLocalLongValue && remoteValue.toLongOrNull() == null

            // A default such as "1.5" fails toLongOrNull but still demands a numeric server value
            // here; a default "5" passes both number checks.
            val isInvalidDoubleValue = defaultValue.toDoubleOrNull() != null &&
                    remoteValue.toDoubleOrNull() == null

            val isInvalidBooleanValue = isOnLocalValidValueList && !isOnRemoteValidValueList

            // Only the two keys handled by isValidJsonValue can fail here; every other key counts
            // as valid.
            val isInvalidJsonValue = !isValidJsonValue(key, remoteValue)
            // Invalid takes priority over equality. A server value shown as "null" (no remote
            // value) against a numeric default is therefore red, not yellow.
            if (isInvalidBooleanValue ||
                isInvalidOnOffValue || isInvalidAdsValue ||
                isInvalidLongValue || isInvalidDoubleValue ||
                isInvalidJsonValue
            ) {
                // invalid value, red
                tvKey.setTextColor(normalColor)
                tvServerValue.setTextColor(invalidColor)
            } else if (remoteValue == defaultValue) {
                // same, black
                tvKey.setTextColor(normalColor)
                tvServerValue.setTextColor(normalColor)
            } else {
                // changed, yellow
                tvKey.setTextColor(normalColor)
                tvServerValue.setTextColor(changedColor)
            }
        }

        /**
         * Checks the shape of two JSON-valued keys. Any parse failure, missing field or wrong type
         * throws, is caught and gives false.
         */
        private fun isValidJsonValue(key: String, remoteValue: String): Boolean {
            when (key) {
                "local_push_data_list" -> {
                    try {
                        // Needs an object whose to_push.data is an array. Each element needs
                        // item_key, banner, title and sub_title, and title and sub_title must be
                        // objects with an "en" entry.
                        val json = JSONObject(remoteValue).getJSONObject("to_push")
                        val jsonArray = json.getJSONArray("data")
                        // Elements are checked from last to first, and the first bad one returns
                        // false; an empty data array returns true.
                        for (i in jsonArray.length() - 1 downTo 0) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            if (!jsonObject.has("item_key") ||
                                !jsonObject.has("banner") ||
                                !jsonObject.has("title") ||
                                !jsonObject.has("sub_title")
                            ) {
                                return false
                            }

                            if (!jsonObject.getJSONObject("title").has("en") ||
                                !jsonObject.getJSONObject("sub_title").has("en")
                            ) {
                                return false
                            }
                        }

                        return true
                    } catch (e: Exception) {
                        return false
                    }
                }
                "default_task_list_key_priority_json" -> {
                    try {
                        // Every top-level value must be a non-empty JSON array. A non-array value
                        // fails the cast and is caught as false, while an empty object {} passes.
                        val json = JSONObject(remoteValue)
                        val iterator = json.keys()
                        while (iterator.hasNext()) {
                            val key = iterator.next()
                            val jsonArray = json.get(key) as JSONArray
                            if (jsonArray.length() == 0) {
                                return false
                            }
                        }

                        return true
                    } catch (e: Exception) {
                        return false
                    }
                }
                else -> {}
            }

            return true
        }

        /**
         * Shows the json pretty-printed by Gson, or unchanged when it does not parse. COPY is
         * handed the raw string, not the formatted one.
         */
        fun showJsonDialog(json: String) {
            val output = try {
                GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
            } catch (e: Exception) {
                json
            }

            val alertDialog = AlertDialog.Builder(itemView.context)
                .setTitle(tvKey.text.toString())
                .setMessage(output)
                .setPositiveButton("COPY", ClipboardCopyListener(this, json))
                .setNegativeButton("CANCEL", NoopClickListener())
                .create()

            alertDialog.show()
        }

        /**
         * Lets a tester force this key's value (OK) or drop the forced one (CLEAR); RemoteConfigManager
         * answers a forced value before any other once the app restarts.
         */
        fun showForceValueDialog() {
            // The field starts with the server value currently shown, so the tester edits from it.
            val input = AppCompatEditText(itemView.context)
            input.setText(tvServerValue.text)
            AlertDialog.Builder(itemView.context)
                .setTitle(tvKey.text.toString())
                .setView(input)
                .setPositiveButton("OK", PrefForceValueListener(this, input))
                .setNeutralButton("CLEAR", MultiClickListener(this, 0))
                .setNegativeButton("CANCEL", DialogDismissListener(0))
                .create()
                .show()
        }

        /**
         * Set once per holder, so a recycled holder keeps these listeners across binds.
         */
        init {
            // Copies the shown server value, labeled with the key text. Returning true consumes
            // the long press, so the click listener does not also fire.
            tvServerValue.setOnLongClickListener {
                val clipboard = itemView.context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(tvKey.text, tvServerValue.text.toString())
                )
                true
            }
            // The server and default value views get handlers built from this holder and a numeric
            // code; tapping the key opens the force dialog.
            tvServerValue.setOnClickListener(ClickHandler(this, 1))
            tvDefaultValue.setOnClickListener(ButtonClickListener(this, 3))
            tvKey.setOnClickListener { showForceValueDialog() }
        }

        /**
         * Colors shared by all rows; only normalColor is exposed as a JVM field.
         */
        companion object {
            @JvmField
            val normalColor = Color.parseColor("#333333")
            private val changedColor = Color.parseColor("#dba33b")
            private val invalidColor = Color.parseColor("#d14141")
            private val errorColor = Color.parseColor("#f70c2c")
        }

    }

    /**
     * Reuses the item layout for row 0 and sets its labels and header color once in init.
     * onBindViewHolder never rebinds it.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<AppCompatTextView>(R.id.tv_key).let {
                it.textSize = 16f
                styleHeader(it)
            }

            itemView.findViewById<AppCompatTextView>(R.id.tv_source).let {
                it.textSize = 16f
                styleHeader(it)
            }

            itemView.findViewById<AppCompatTextView>(R.id.tv_server_value).let {
                it.textSize = 16f
                styleHeader(it)
            }

            itemView.findViewById<AppCompatTextView>(R.id.tv_default_value).let {
                it.textSize = 16f
                styleHeader(it)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun styleHeader(tv: AppCompatTextView) {
            // Picks the label by view id, so the four views share size and color but each gets its
            // own title.
            when (tv.id) {
                R.id.tv_key -> {
                    tv.text = "key"
                    tv.setTextColor(headerColor)
                }
                R.id.tv_server_value -> {
                    tv.text = "server value"
                    tv.setTextColor(headerColor)
                }
                R.id.tv_source -> {
                    tv.text = "src"
                    tv.setTextColor(headerColor)
                }
                R.id.tv_default_value -> {
                    tv.text = "default value"
                    tv.setTextColor(headerColor)
                }
            }
        }

        companion object {
            private val headerColor = Color.parseColor("#5aa7c4")
        }
    }

    /**
     * Both types inflate firebase_verification_item; only the holder class differs, chosen by the
     * type from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.firebase_verification_item, parent, false)
        return if (viewType == 0) {
            HeaderViewHolder(view)
        } else {
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header's texts are fixed when it is created, so position 0 needs no binding.
        if (position == 0) {
            return
        }

        if (holder is ItemViewHolder) {
            // getOrNull gives null for a position past the list, and bind then shows that row in
            // errorColor.
            val key = if (position == 0) null else keys.getOrNull(position - 1)
            if (key == null) {
                holder.bind(key, null, null, null)
            } else {
                RemoteConfigManager.getInstance(context)
                // A tester may force a value for a key
                val forceKey = "prefFirebaseForceValue_$key"
                val force = if (PuzzleUtil.hasPref(RemoteConfigManager.appContext, forceKey)) {
                    PuzzleUtil.getStringPref(RemoteConfigManager.appContext, forceKey)
                } else {
                    null
                }

                val rcm = RemoteConfigManager.getInstance(context)
                val remoteConfig = rcm.remoteConfig
                // Stays null, and is shown as the text "null", unless the value came from the
                // remote source and rcm.defaultValues has a default that gives it a type.
                var serverValue: Any? = null
                if (remoteConfig != null) {
                    val configValue = remoteConfig.getValue(key)
                    // 2 is the remote source
                    if (configValue.source == 2) {
                        val localDefault = rcm.defaultValues[key]
                        if (localDefault != null) {
                            serverValue = readServerValue(configValue, localDefault)
                        }
                    }
                }

                val defaultValue = dummyCache[key]
                // Null when there is no remote config, which sends bind to its error path.
                val source = RemoteConfigManager.getInstance(context).remoteConfig?.getValue(key)?.source

                if (force != null) {
                    // A forced value goes through the same color checks against the default as a
                    // server value.
                    holder.bind(key, -1, force.toString(), defaultValue.toString())
                } else {
                    holder.bind(key, source, serverValue.toString(), defaultValue.toString())
                }
            }
        }
    }

    // Reads the server value in the type of the local default
    private fun readServerValue(configValue: FirebaseRemoteConfigValue, localValue: Any): Any? {
        // Attempts in order: a string for an "on"/"off" default, a Boolean for a Boolean default,
        // then Long, Double and String for anything else. Each failure falls through to the next
        // attempt, and the result is null only when even asString throws.
        if (localValue == "on" || localValue == "off") {
            try {
                return configValue.asString()
            } catch (e: IllegalArgumentException) {
            }
        }
        // If asBoolean throws on non-Boolean text, the value is then tried as a number.
        if (localValue is Boolean) {
            try {
                return configValue.asBoolean()
            } catch (e: IllegalArgumentException) {
            }
        }
        // A default of any other type, even a plain string, is first read as a number. E.g.
        // default "hello" with server " 7 " gives 7L after trimming.
        return try {
            // The static source (0) reads as zero
            if (configValue.source == 0) {
                0L
            } else {
                val text = configValue.asString().trim()
                try {
                    text.toLong()
                } catch (e: NumberFormatException) {
                    // The rethrow reaches the outer catch and so the Double attempt: "2.5" fails
                    // toLong and becomes 2.5.
                    throw IllegalArgumentException(
                        String.format("[Value: %s] cannot be converted to a %s.", text, "long"), e
                    )
                }
            }
        } catch (e: IllegalArgumentException) {
            try {
                if (configValue.source == 0) {
                    0.0
                } else {
                    val text = configValue.asString().trim()
                    try {
                        text.toDouble()
                    } catch (e2: NumberFormatException) {
                        throw IllegalArgumentException(
                            String.format("[Value: %s] cannot be converted to a %s.", text, "double"), e2
                        )
                    }
                }
            } catch (e2: IllegalArgumentException) {
                // Text that is neither a Long nor a Double, such as "abc", is returned as the
                // string.
                try {
                    configValue.asString()
                } catch (e3: IllegalArgumentException) {
                    null
                }
            }
        }
    }

}
