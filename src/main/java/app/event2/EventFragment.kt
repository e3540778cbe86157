/*
 * Shows an event's jigsaw pieces one page at a time and lets the player start, continue or restart
 * a piece. onViewCreated binds every view field, styles the views from EventManager.instance,
 * wires the click handlers, fills a ViewPager2 through EventPagerAdapter and jumps to the
 * activated piece. It then hooks award and progress LiveData to handlers tied to the view
 * lifecycle. Comparing the pager position with the activated position decides which of four
 * buttons sits under the puzzle, and onStart refreshes the current page and the remaining-time
 * row. Game starts go out through EventManager.instance.listener, so nothing starts while no
 * listener is set.
 */
package app.event2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.event.EventManager
import app.event.ui.EventPagerAdapter
import app.award.AwardRepository
import app.calendar.ui.ButtonClickListener
import app.ui.actions.ActionClickListener
import app.ui.actions.TutorialDialogFragment
import com.board.free.number.match.puzzle.game.R
import com.grid.event.model.ItemDifficulty
import com.grid.event.view.DotProgressView
import com.grid.event.view.JigsawView
import daily.awards.VuidClickListener

class EventFragment : Fragment() {

    lateinit var clContainer: ConstraintLayout

    lateinit var ivBack: AppCompatImageView

    lateinit var ivTutorial: AppCompatImageView

    lateinit var tvTitle: AppCompatTextView

    /**
     * Label of the remaining-time row; onStart shows or hides it together with ivLeftTime and
     * tvLeftTime, never one alone.
     */
    lateinit var tvLeftTimeTitle: AppCompatTextView

    lateinit var ivLeftTime: AppCompatImageView

    lateinit var tvLeftTime: AppCompatTextView

    /**
     * Starts at 0 out of the event's piece count, or 0 of 0 when there is no activated event.
     */
    lateinit var dotProgressView: DotProgressView
    /**
     * Shown only on the page of the activated piece; it shares JigsawClickHandler with Restart,
     * told apart by tag 0 versus 1.
     */
    lateinit var btnPlay: AppCompatButton

    // 按钮，显示在已激活碎片之前的碎片位置
    lateinit var btnNext: AppCompatButton

    // 按钮，显示在尚未激活的碎片位置
    lateinit var btnActive: AppCompatButton

    // 按钮，所有碎片完成后显示，表示活动已完成
    lateinit var btnCompleted: AppCompatButton

    lateinit var eventPager: ViewPager2

    /**
     * Assigned only after the adapter has its event and the pager has moved to its start page;
     * onStart calls it, so it must be set by then.
     */
    lateinit var eventPagerAdapter: EventPagerAdapter

    // 底部 Continue / Restart / Cancel
    lateinit var clBottomAction: ConstraintLayout

    lateinit var tvContinue: AppCompatTextView

    lateinit var tvRestart: AppCompatTextView

    lateinit var tvCancel: AppCompatTextView

    lateinit var tvHint: AppCompatTextView

    lateinit var ivHint: ImageView

    lateinit var tvShuffle: AppCompatTextView

    lateinit var ivShuffle: ImageView

    lateinit var tvHammer: AppCompatTextView

    lateinit var ivHammer: ImageView

    lateinit var tvCoin: AppCompatTextView

    lateinit var ivCoin: ImageView

    lateinit var rewardBg: View

    companion object {

        /**
         * Fallback for updateButtonVisibility when there is no activated event, so page 0 then
         * counts as the activated page and shows Play.
         */
        const val NO_POSITION = 0

        @JvmStatic
        fun startJigsaw(
            eventId: String,
            eventLevel: Int,
            jigsawId: Int,
            difficulty: ItemDifficulty,
            playTogether: Boolean
        ) {
            // Passes the choice on with a final argument of true; with no listener set the call
            // does nothing. onJigsawSelected uses it with playTogether false when no saved game
            // exists.
            EventManager.instance.listener?.onStartGame(
                eventId,
                eventLevel,
                jigsawId,
                difficulty,
                playTogether,
                true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getCurrentJigsawView(): JigsawView? {
        // ViewPager2 keeps its pages in a RecyclerView as its first child, so the page is looked
        // up by currentItem in that layout manager. The result is null when that page is not laid
        // out or has no jigsaw_view.
        val rv = eventPager.getChildAt(0) as RecyclerView

        val position = eventPager.currentItem
        return (rv.layoutManager?.findViewByPosition(position))
                ?.findViewById(R.id.jigsaw_view)
    }

    fun onJigsawSelected(jigsawView: JigsawView) {
        val eventId = jigsawView.event.id
        // The level is the piece's index in the event's list, so the first piece is level 0;
        // indexOf gives -1 if the piece is not in the list.
        val eventLevel = jigsawView.event.jigsawList.indexOf(jigsawView.jigsaw)
        val jigsawId = jigsawView.selectedPosition
        val difficulty = jigsawView.selectedItemDifficulty
        val manager = EventManager.instance
        // 回调结果为 true 时展示底部操作栏，否则直接开始拼图
        manager.listener?.checkSavedGame(eventId, eventLevel, jigsawId, difficulty) { hasSavedGame ->
            if (hasSavedGame) {
                clBottomAction.visibility = View.VISIBLE
            } else {
                startJigsaw(eventId, eventLevel, jigsawId, difficulty, false)
            }
        }
        // Sent right after checkSavedGame is issued, not from its callback, with type as the
        // 1-based level: index 2 gives type 3.
        manager.listener?.onNavigate("EventLevel", null, Bundle().apply {
            putInt("type", eventLevel + 1)
        }, "_onClick")
    }

    override fun onStart() {
        super.onStart()

        // Rebinds the current page each time the fragment starts again.
        eventPagerAdapter.notifyItemChanged(eventPager.currentItem)

        // The time row shows only when the activated event, its conditions and the returned text
        // all exist; a null anywhere on that chain hides all three views.
        activity?.let { activity ->
            EventManager.instance.getActivatedEvent(activity)?.conditions?.getRemainTime(activity)?.let {
                tvLeftTime.text = it
                tvLeftTimeTitle.visibility = View.VISIBLE
                ivLeftTime.visibility = View.VISIBLE
                tvLeftTime.visibility = View.VISIBLE
            } ?: run {
                tvLeftTimeTitle.visibility = View.GONE
                ivLeftTime.visibility = View.GONE
                tvLeftTime.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every lateinit field is assigned inside this block, so the other methods assume the
        // fragment had an activity when its view was created.
        activity?.let { activity ->

            clContainer = view.findViewById(R.id.cl_container)
            ivBack = view.findViewById(R.id.iv_back)
            ivTutorial = view.findViewById(R.id.iv_tutorial)
            tvTitle = view.findViewById(R.id.tv_title)

            tvLeftTimeTitle = view.findViewById(R.id.tv_left_time_title)
            ivLeftTime = view.findViewById(R.id.iv_left_time)
            tvLeftTime = view.findViewById(R.id.tv_left_time)

            dotProgressView = view.findViewById(R.id.dot_progress_view)

            btnPlay = view.findViewById(R.id.btn_play)
            btnNext = view.findViewById(R.id.btn_next)
            btnActive = view.findViewById(R.id.btn_active_postcard)
            btnCompleted = view.findViewById(R.id.btn_completed)

            eventPager = view.findViewById(R.id.event_pager)

            clBottomAction = view.findViewById(R.id.cl_bottom_action)
            tvContinue = view.findViewById(R.id.tv_continue)
            tvRestart = view.findViewById(R.id.tv_restart)
            tvCancel = view.findViewById(R.id.tv_cancel)

            tvHint = view.findViewById(R.id.tv_hint)
            ivHint = view.findViewById(R.id.iv_hint)

            tvShuffle = view.findViewById(R.id.tv_shuffle)
            ivShuffle = view.findViewById(R.id.iv_shuffle)

            tvHammer = view.findViewById(R.id.tv_hammer)
            ivHammer = view.findViewById(R.id.iv_hammer)

            rewardBg = view.findViewById(R.id.reward_bg)

            tvCoin = view.findViewById(R.id.tv_coin)
            ivCoin = view.findViewById(R.id.iv_coin)

            // The background, images, tints and colors below all come from fields of this manager
            // instance, passed as resource ids or color values.
            val theme = EventManager.instance

            // UI：背景部分
            clContainer.setBackgroundResource(theme.eventStage)
            // A touch on the rewards' background fades it out again and goes on to what lies beneath.
            rewardBg.setOnTouchListener(TouchHandler(this, 0))
            ivBack.setImageResource(theme.rewardCount)
            ivBack.setOnClickListener(VuidClickListener(activity, 1))
            ivTutorial.setOnClickListener { showTutorial() }
            dotProgressView.setTintList(theme.jigsawCount) // 拼图进度

            // UI：拼图 viewpager
            eventPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps up to two pages on each side of the visible one created and bound.
            eventPager.offscreenPageLimit = 2

            // 事件setting
            val event = EventManager.instance.getActivatedEvent(activity)
            event?.let {
                tvTitle.text = it.title
            }

            // Registered before the jump below, so a move to any page other than 0 also reaches
            // this callback.
            eventPager.registerOnPageChangeCallback(JigsawPageChangeListener(activity, event, this))
            // Returning true for move events marks them handled before the RecyclerView's own
            // touch handling, so dragging does not page the pager.
            eventPager.getChildAt(0)?.setOnTouchListener { _, ev ->
                ev.action == MotionEvent.ACTION_MOVE
            }
            dotProgressView.setProgress(0, event?.jigsawList?.size ?: 0)

            val pagerAdapter = EventPagerAdapter(activity, JigsawHintListener(this))
            eventPager.adapter = pagerAdapter
            pagerAdapter.event = event
            // A negative activated position opens the last page: with five pieces and -1 the pager
            // opens on index 4, the finished state in which updateButtonVisibility shows
            // Completed. The jump is immediate, without animation.
            event?.let { it ->
                val position = it.getActivatedJigsawPosition(activity)
                eventPager.setCurrentItem(
                    if (position < 0) it.jigsawList.lastIndex
                    else position,
                    false
                )
            }
            eventPagerAdapter = pagerAdapter

            // UI：按钮样式与点击
            btnPlay.setBackgroundResource(theme.tutorialCount)
            btnNext.setBackgroundResource(theme.tutorialCount)
            btnActive.setBackgroundResource(theme.tutorialCount)
            btnPlay.setTextColor(theme.tutorialIndex)
            btnNext.setTextColor(theme.tutorialIndex)
            btnActive.setTextColor(theme.tutorialIndex)
            btnPlay.setOnClickListener(JigsawClickHandler(this, 0))
            btnNext.setOnClickListener(ActionClickHandler(activity, this))
            btnActive.setOnClickListener(DialogClickHandler(activity, this))
            btnCompleted.backgroundTintList = ColorStateList.valueOf(theme.eventLevel)
            btnCompleted.setOnClickListener(DefaultClickHandler(0))

            // UI：底部按钮
            tvContinue.setOnClickListener(ButtonClickListener(this, 1))
            tvRestart.setOnClickListener(JigsawClickHandler(this, 1))
            tvCancel.setOnClickListener(ActionClickListener(this, 1))
            clBottomAction.setOnTouchListener(ConsumeTouchListener())
            // Runs after setCurrentItem so the buttons match the page the pager opened on.
            updateButtonVisibility()

        }

        // 观察奖励数据与活动进度
        activity?.let { activity ->
            val awardLiveData = AwardRepository.instance.awardLiveData(activity)
            // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
            // destroyed and registered again with the next view. Award changes go to
            // EventRewardDialogHandler and progress changes go to EventPagerUpdater, each wrapped
            // in ChangeObserver with its own tag.
            awardLiveData.observe(
                viewLifecycleOwner,
                ChangeObserver(
                    EventRewardDialogHandler(
                        activity,
                        this
                    ),
                    0
                )
            )

            val progressLiveData = EventManager.instance.progressLiveData
            progressLiveData.observe(
                viewLifecycleOwner,
                ChangeObserver(
                    EventPagerUpdater(this),
                    1
                )
            )
        }

        // 若未展示过 tutorial，则进行展示
        activity?.let { activity ->
            val shownTutorial =
                activity.applicationContext.getSharedPreferences(
                    "event_misc_prefs",
                    Context.MODE_PRIVATE
                )
                    .getBoolean("PREF_KEY_SHOWN_TUTORIAL", false)
            // The tutorial's last Next (TutorialNextClickListener) writes the flag, so it opens
            // until the player has gone through it once.
            if (!shownTutorial &&
                activity.supportFragmentManager.findFragmentByTag("event_tutorial") == null
            ) {
                // The tag check keeps a second dialog from opening when one under the same tag is
                // already attached, for example after the fragment manager restores it.
                showTutorial()
            }
        }

        // Notifies the listener on every view creation, including each time the view is rebuilt.
        EventManager.instance.listener?.onNavigate("EventActivity", null, null, "_onCreate")
    }

    fun showTutorial() {
        // Does nothing once the fragment is detached from its activity.
        val activity = activity ?: return
        val tutorialFragment = TutorialDialogFragment().apply {
            // Not cancelable, so the back button or a tap outside the dialog does not close it.
            isCancelable = false
        }
        val fm = activity.supportFragmentManager
        // Shown under the same tag that onViewCreated checks before opening it on its own.
        tutorialFragment.show(fm, "event_tutorial")

        EventManager.instance.listener?.onNavigate("EventUserGuide", null, null, "_onShow")
    }

    /**
     * 根据当前页与激活碎片的位置，切换拼图下方按钮的显示
     */
    fun updateButtonVisibility() {
        val activity = activity ?: return
        val currentPosition = eventPager.currentItem
        val event = EventManager.instance.getActivatedEvent(activity)
        // With no activated event the position falls back to NO_POSITION, 0.
        val lastActivatedPosition = event?.getActivatedJigsawPosition(activity) ?: NO_POSITION

        // -1 means every piece is done, and only Completed shows whatever page is current.
        // Otherwise, with activated position 2, page 2 shows Play, pages 0 and 1 show Next and
        // page 3 or later shows Active; each branch leaves exactly one of the four buttons
        // visible.
        if (lastActivatedPosition == -1) {
            btnPlay.visibility = View.INVISIBLE
            btnNext.visibility = View.INVISIBLE
            btnActive.visibility = View.INVISIBLE
            btnCompleted.visibility = View.VISIBLE
        } else if (currentPosition == lastActivatedPosition) {
            // 当前拼图页面为最后激活碎片所在页面，展示开始拼图按钮
            btnPlay.visibility = View.VISIBLE
            btnNext.visibility = View.INVISIBLE
            btnActive.visibility = View.INVISIBLE
            btnCompleted.visibility = View.INVISIBLE
        } else if (currentPosition > lastActivatedPosition) {
            // 当前页面为未激活碎片页面，展示激活按钮
            btnPlay.visibility = View.INVISIBLE
            btnNext.visibility = View.INVISIBLE
            btnActive.visibility = View.VISIBLE
            btnCompleted.visibility = View.INVISIBLE
        } else if (currentPosition < lastActivatedPosition) {
            // 当前为已激活碎片页面，展示前往按钮
            btnPlay.visibility = View.INVISIBLE
            btnNext.visibility = View.VISIBLE
            btnActive.visibility = View.INVISIBLE
            btnCompleted.visibility = View.INVISIBLE
        }
    }
}
