/*
 * Draws and drives the on-screen playback controls for a VCPlayer. It inflates a layout chosen
 * from XML attributes, looks up its optional child views and wires their clicks to player calls. A
 * player attached through setPlayer reports back through one event listener, which switches the
 * play, pause and buffering views, the fullscreen buttons and the live-only views. During playback
 * a runnable reposts itself to refresh the seek bar and time text. A top-right menu is rebuilt
 * from the live flag and the player's plugins, extra items go into an overflow dialog, and one
 * bottom-sheet field holds the speed picker, which is rebuilt when the orientation changes.
 */
package com.welnefen.vcplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welnefen.vcplayer.listener.VCPlayerEventListener
import com.welnefen.vcplayer.model.Menu
import com.welnefen.vcplayer.model.MenuType
import com.welnefen.vcplayer.model.SpeedRate
import com.welnefen.vcplayer.plugin.PluginType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * playerViewAttrs lets a hosting VCPlayerView pass its own attributes, so the controller layout
 * can be chosen from the parent's XML.
 */
class VCPlayerControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    playerViewAttrs: AttributeSet? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Delay in milliseconds between progress refreshes while playing; updateProgress reposts
         * itself with this delay.
         */
        const val UPDATE_INTERVAL_MS = 500L
        const val SHOW_TIMEOUT_MS = 5000
        const val ANIMATION_TIMEOUT_MS = 200
    }

    /**
     * Set together with playerView in setPlayer and null until then, so every click handler uses
     * safe calls and does nothing before a player is attached.
     */
    private var player: VCPlayer? = null
    private var playerView: VCPlayerView? = null
    /**
     * Copied from the player in setPlayer and updated by onLive; it decides whether seek controls
     * and the speed menu item are shown.
     */
    private var isLive = false
    /**
     * Orientation last seen, compared in onSizeChanged to detect rotation.
     */
    private var currentOrientation = 0
    /**
     * Each view field stays null when the inflated layout has no view with the matching id, so
     * every use goes through a safe call.
     */
    private var playView: View? = null
    private var pauseView: View? = null
    private var forwardView: View? = null
    private var rewindView: View? = null
    private var seekView: SeekBar? = null
    private var timeView: TextView? = null
    private var viewerText: TextView? = null
    private var bufferingView: View? = null
    private var enterFullscreenView: View? = null
    private var exitFullscreenView: View? = null
    private var liveView: View? = null
    private var speedRateView: View? = null
    private var pipView: View? = null
    private var captureView: View? = null
    private var feedbackView: View? = null
    private var overflowView: View? = null
    private var topRightMenuRecycler: RecyclerView? = null
    /**
     * The only bottom sheet reference, shared by showViewBottomSheetDialog, the sheet's close
     * button, the speed adapter callback and onSizeChanged.
     */
    private var playbackSpeedBottomSheetDialog: BottomSheetDialog? = null


    /**
     * Calls setup on each plugin of type SUBTITLES; setPlayer runs it after updateUi.
     */
    private fun setupSubtitlePlugins() {
        player?.plugin?.forEach {
            if (it.pluginType == PluginType.SUBTITLES) {
               it.setup()
            }
        }
    }

    /**
     * A single runnable instance, so removeCallbacks can cancel a pending refresh before another
     * is posted.
     */
    private val updateProgressRunnable = Runnable { updateProgress() }

    init {
        currentOrientation = context.resources.configuration.orientation
        var controllerLayoutId = R.layout.view_vc_controller
        // Attributes passed from VCPlayerView win over this view's own attributes; in both cases
        // the default layout stays when the attribute is absent.
        if (playerViewAttrs != null) {
            val styledAttrs = context.obtainStyledAttributes(
                playerViewAttrs,
                R.styleable.VCPlayerView
            )
            controllerLayoutId = styledAttrs.getResourceId(
                R.styleable.VCPlayerView_controller_layout_id,
                controllerLayoutId
            )
            styledAttrs.recycle()
        } else if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.VCPlayerControllerView
            )
            controllerLayoutId = styledAttrs.getResourceId(
                R.styleable.VCPlayerControllerView_controller_layout_id,
                controllerLayoutId
            )
            styledAttrs.recycle()
        }
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // children.
        inflate(context, controllerLayoutId, this)

        playView = findViewById(R.id.vc_play)
        pauseView = findViewById(R.id.vc_pause)
        forwardView = findViewById(R.id.vc_forward)
        rewindView = findViewById(R.id.vc_rewind)
        seekView = findViewById(R.id.vc_seek)
        timeView = findViewById(R.id.vc_time)
        bufferingView = findViewById(R.id.vc_buffering)
        enterFullscreenView = findViewById(R.id.vc_enter_fullscreen)
        exitFullscreenView = findViewById(R.id.vc_exit_fullscreen)
        liveView = findViewById(R.id.vc_live)
        speedRateView = findViewById(R.id.vc_playback_speed)
        pipView = findViewById(R.id.vc_pip)
        captureView = findViewById(R.id.vc_capture_screen)
        feedbackView = findViewById(R.id.vc_feedback)
        overflowView = findViewById(R.id.vc_overflow)
        topRightMenuRecycler = findViewById(R.id.vc_top_right_menu_recyclerview)
        // Listeners are wired only after all lookups, so each one attaches to a view that was
        // found.
        init()
    }

    private fun init() {
        // Focus moves to the opposite button because updatePlayPause will hide the clicked one
        // once the player reports the new state.
        playView?.setOnClickListener {
            player?.play()
            pauseView?.requestFocus()
        }
        pauseView?.setOnClickListener {
            player?.pause()
            playView?.requestFocus()
        }
        forwardView?.setOnClickListener {
            player?.fastForward()
        }
        rewindView?.setOnClickListener {
            player?.rewind()
        }
        enterFullscreenView?.setOnClickListener {
            player?.enterFullscreen()
        }
        exitFullscreenView?.setOnClickListener {
            player?.exitFullscreen()
        }
        seekView?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // setTextProgress sets progress itself, which fires this callback with fromUser
                // false; the check keeps that from re-entering.
                if (fromUser) {
                    setTextProgress(progress)
                }
            }

            // The refresh loop is cancelled so polled positions do not move the thumb while the
            // user drags it.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                playerView?.showControl(false)
                removeCallbacks(updateProgressRunnable)
            }

            // Seeks to the thumb's final value, in the same milliseconds that setTextProgress uses
            // for max; refreshing resumes if the player then fires onSeek.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerView?.showControl(true)
                seekBar?.progress?.let {
                    player?.seek(it.toLong())
                }
            }
        })

        speedRateView?.setOnClickListener { showSpeedRateBottomSheetDialog() }
        feedbackView?.setOnClickListener { showFeedback() }


    }

    /**
     * Example: not live, with CAPTURE, FEEDBACK and SUBTITLES plugins, menuList is speed, capture,
     * feedback, subtitles; the bar shows the first three plus overflow, and overflow opens a
     * dialog with subtitles.
     */
    private fun createTopRightMenu(isLive: Boolean) {
        val menuList = mutableListOf<Menu>()
        if (!isLive)
            menuList.add(
                Menu(
                    R.drawable.vc_ic_speed, MENU.SPEED_RATE.menu,
                    type = MenuType.SELECT
                )
            )
        player?.plugin?.forEach{
            if (it.pluginType == PluginType.CAPTURE)
                menuList.add(
                    Menu(
                        R.drawable.vc_ic_capture, MENU.CAPTURE.menu,
                        type = MenuType.SELECT
                    )
                )
            if (it.pluginType == PluginType.FEEDBACK)
                menuList.add(
                    Menu(
                        R.drawable.vc_ic_feedback, MENU.FEEDBACK.menu,
                        type = MenuType.SELECT
                    )
                )
            if (it.pluginType == PluginType.SUBTITLES) {
                menuList.add(
                    Menu(
                        R.drawable.vc_ic_close_caption, MENU.SUBTITLES.menu,
                        type = MenuType.SELECT
                    )
                )
            }

        }

        // Adding to the sub list inserts the overflow item at index 3 of menuList,
        // so the hidden items start at index 4.
        val displayMenu = if (menuList.size > 3) {
            menuList.subList(0, 3).apply {
                add(
                    Menu(
                        R.drawable.vc_ic_overflow, MENU.OVERFLOW.menu,
                    )
                )
            }
        } else menuList

        // Items are told apart by icon resource id, so the overflow entry is recognised by its
        // drawable alone.
        val topMenuAdapter = TopMenuAdapter(displayMenu) { menu ->
            if (menu.icon == R.drawable.vc_ic_overflow) {
                // A view over menuList that holds every item after the inserted overflow entry.
                showOverflowMenu(menuList.subList(4, menuList.size))
            } else {
                selectPlayerMenu(menu)
            }
        }

        // Installs a fresh horizontal layout manager and adapter on each rebuild, replacing the
        // previous menu.
        topRightMenuRecycler?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = topMenuAdapter
        }
    }

    /**
     * Opens a dialog listing the given menus; tapping a row routes through selectPlayerMenu, and
     * the close icon dismisses the dialog.
     */
    internal fun showOverflowMenu(menus: List<Menu>) {
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.menu_overflow_dialog, null, false)
        val dialog = builder.create()

        dialogView?.apply {
            findViewById<ImageView>(R.id.vc_overflow_close)?.setOnClickListener {
                dialog.dismiss()
            }
            findViewById<RecyclerView>(R.id.vc_overflow_recycler)?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = OverflowMenuAdapter(menus) {
                    selectPlayerMenu(it)
                }
            }
        }

        // The inflated view is set on the dialog before show so its content appears when it opens.
        dialog.setView(dialogView)
        dialog.show()
    }

    /**
     * Dispatches on the menu's icon id; the cast, airplay and picture-in-picture branches do
     * nothing, and icons not listed fall through with no action.
     */
    internal fun selectPlayerMenu(menu: Menu) {
        when (menu.icon) {
            R.drawable.vc_ic_cast -> {
                // no-op
            }
            R.drawable.vc_ic_airplay -> {
                // no-op
            }
            R.drawable.vc_ic_picture_in_picture_alt -> {
                // no-op
            }
            R.drawable.vc_ic_speed -> {
                showSpeedRateBottomSheetDialog()
            }
            R.drawable.vc_ic_capture -> {
               showCapture()
            }
            R.drawable.vc_ic_feedback -> {
                showFeedback()
            }
            R.drawable.vc_ic_close_caption -> {
                showSubtitle()
            }
        }
    }

    /**
     * Sets the {@link VCPlayer}.
     *
     * @param player The {@link VCPlayer} to use, or {@code null} to detach the current player.
     */
    fun setPlayer(player: VCPlayer?, playerView: VCPlayerView? = null) {
        // Reattaching the same player returns early, so the listener is never added twice.
        if (this.player == player) {
            return
        }
        // The listener is taken off the old player before replacing it, so only the current player
        // drives this view.
        this.player?.removeListener(listener)
        this.player = player
        this.playerView = playerView
        player?.let {
            isLive = it.isLive
            this.player?.addListener(listener)
        }
        // Refreshes every part of the UI from the new player's state, or from defaults when player
        // is null.
        updateUi()
        setupSubtitlePlugins()

    }

    fun enterFullscreen() {
        player?.enterFullscreen()
    }

    fun exitFullscreen() {
        player?.exitFullscreen()
    }

    /**
     * With no player, isFullscreen == true is false, so enterFullscreen runs and does nothing
     * because its call is a safe call.
     */
    fun toggleFullscreen() {
        if (player?.isFullscreen == true)
            exitFullscreen()
        else
            enterFullscreen()
    }

    /**
     * One listener instance, so setPlayer can remove the exact object it added.
     */
    private val listener = object : VCPlayerEventListener {
        override fun onSeek(value: Long) {
            super.onSeek(value)
            updateProgress()
        }

        override fun onPlaying(value: Boolean) {
            super.onPlaying(value)
            // With no player, state falls back to STATE_IDLE.
            val state = player?.playbackState ?: PlaybackState.STATE_IDLE
            updatePlayPause(value, state)
            // Starting playback restarts the refresh loop; stopping cancels any pending refresh.
            if (value)
                updateProgress()
            else
                removeCallbacks(updateProgressRunnable)
        }

        override fun onLive(value: Boolean) {
            super.onLive(value)
            isLive = value
            updateUi()
        }

        override fun onFullscreen(value: Boolean) {
            super.onFullscreen(value)
            updateUiFullscreen(value)
        }

        override fun onPlaybackStateChanged(state: PlaybackState) {
            super.onPlaybackStateChanged(state)
            val isPlaying = player?.isPlaying ?: false
           updatePlayPause(isPlaying, state)
            // On end, the time text shows the full duration rather than the last polled position.
            if (state == PlaybackState.STATE_ENDED) {
                val duration =  (player?.duration() ?: 0).toInt()
                setTextProgress(duration)
            }
        }
    }

    /**
     * Runs a progress refresh, then the play and pause, fullscreen and live updates, each from the
     * current player or a default.
     */
    private fun updateUi() {
        updateProgress()
        val isPlaying = player?.isPlaying ?: false
        val state = player?.playbackState ?: PlaybackState.STATE_IDLE
        updatePlayPause(isPlaying, state)
        val isFullscreen = player?.isFullscreen ?: false
        updateUiFullscreen(isFullscreen)
        updateUiLive(isLive)
    }

    /**
     * Live hides the forward, rewind, seek and time views, shows liveView and rebuilds the top
     * menu without the speed item.
     */
    private fun updateUiLive(isLive: Boolean) {
        forwardView?.visibility = if (isLive) GONE else VISIBLE
        rewindView?.visibility = if (isLive) GONE else VISIBLE
        seekView?.visibility = if (isLive) GONE else VISIBLE
        timeView?.visibility = if (isLive) GONE else VISIBLE
        createTopRightMenu(isLive)
        liveView?.visibility = if (isLive) VISIBLE else GONE
        if(isLive)
            viewerText?.visibility = GONE
    }

    private fun updateUiFullscreen(isFullscreen: Boolean) {
        enterFullscreenView?.visibility = if (!isFullscreen) VISIBLE else GONE
        exitFullscreenView?.visibility = if (isFullscreen) VISIBLE else GONE
    }

    /**
     * Example: not playing and READY shows play only; playing and BUFFERING shows only the
     * buffering view; playing and IDLE shows none of the three.
     */
    private fun updatePlayPause(isPlaying: Boolean, state: PlaybackState) {
        playView?.visibility =
            if (!isPlaying && state != PlaybackState.STATE_BUFFERING) VISIBLE else GONE
        pauseView?.visibility =
            if (isPlaying && state == PlaybackState.STATE_READY) VISIBLE else GONE
        bufferingView?.visibility =
            if (state == PlaybackState.STATE_BUFFERING) VISIBLE else GONE
    }

    /**
     * Tells the player whether the controller is visible, and runs or stops the refresh loop to
     * match.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        player?.onControllerViewChange(visibility == VISIBLE)
        if (visibility == VISIBLE) {
            updateProgress()
        } else removeCallbacks(updateProgressRunnable)
    }

    /**
     * Cancelling first keeps at most one refresh pending; the repost happens only while playing,
     * so the loop stops once playback pauses.
     */
    private fun updateProgress() {
        removeCallbacks(updateProgressRunnable)
        val position = (player?.currentPosition() ?: 0).toInt()
        setTextProgress(position)
        val isPlaying = player?.isPlaying ?: false
        if (isPlaying)
            postDelayed(updateProgressRunnable, UPDATE_INTERVAL_MS)

    }

    /**
     * A duration of exactly 1 is treated as 0, as is a missing player; max is set before progress
     * so the new position is not clamped to the old max.
     */
    private fun setTextProgress(position: Int) {
        val duration =
            if (player != null && (player?.duration() ?: 0L).toInt() != 1) (player?.duration()
                ?: 0L).toInt() else 0
        // The buffered position feeds secondaryProgress, drawn behind the thumb.
        val playerBufferedPosition = (player?.bufferedPosition() ?: 0L).toInt()
        seekView?.apply {
            max = duration
            progress = position
            secondaryProgress = playerBufferedPosition
        }
        // Both sides are formatted by formatTime, for example 65000 / 3725000 gives "01:05 /
        // 01:02:05".
        timeView?.text = "${formatTime(position)} / ${formatTime(duration)}"

    }

    /**
     * Time is in milliseconds. Example: 3725000 gives hour 1, minute 62 % 60 = 2 and second 3725 %
     * 60 = 5, so "01:02:05"; 65000 has hour 0, so "01:05".
     */
    private fun formatTime(time: Int): String {
        val second: Int = time / 1000 % 60
        val minute: Int = time / 60000 % 60
        val hour: Int = time / 3600000 % 24

        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second);
        } else String.format("%02d:%02d", minute, second);
    }


    /**
     * Marks 1f as current when there is no player; choosing a rate dismisses the sheet and then
     * sets the player's speed.
     */
    private fun showSpeedRateBottomSheetDialog() {
        val speedRate = this.player?.speedRate ?: 1f
        val adapter = SpeedRateAdapter(SpeedRate.SPEED_RATE_DEFAULT, speedRate) {
            playbackSpeedBottomSheetDialog?.dismiss()
            this.player?.speedRate = it
        }
        val title = context.getString(R.string.text_playback_speed)
        showViewBottomSheetDialog(getContentViewBottomSheetDialog(title, adapter))
    }

    private fun showFeedback() {
        player?.plugin?.forEach {
            if (it.pluginType == PluginType.FEEDBACK) {
                it.action()
            }
        }

    }


    private fun showSubtitle() {
        player?.plugin?.forEach {
            if (it.pluginType == PluginType.SUBTITLES) {
                it.action()
            }
        }
    }


    private fun showCapture() {
        player?.plugin?.forEach {
            if (it.pluginType == PluginType.CAPTURE) {
                it.action()
            }
        }
    }


    /**
     * Any sheet already showing is dismissed and replaced by a new one opened fully expanded, so
     * at most one sheet is held at a time.
     */
    private fun showViewBottomSheetDialog(view: View) {
        if (this.playbackSpeedBottomSheetDialog?.isShowing == true) {
            playbackSpeedBottomSheetDialog?.dismiss()
        }
        playbackSpeedBottomSheetDialog = null

        playbackSpeedBottomSheetDialog = BottomSheetDialog(context)
        playbackSpeedBottomSheetDialog?.setContentView(view)
        playbackSpeedBottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        if (playbackSpeedBottomSheetDialog?.isShowing == true) {
            playbackSpeedBottomSheetDialog?.dismiss()
        }
        playbackSpeedBottomSheetDialog?.show()
    }

    /**
     * Builds the sheet's content view with a title, a vertical list bound to the given adapter,
     * and a close area.
     */
    private fun getContentViewBottomSheetDialog(
        titleDialog: String,
        adapter: RecyclerView.Adapter<*>
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog, null, false)
        view.findViewById<TextView>(R.id.title_dialog_text).text = titleDialog
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Dismisses whichever sheet the field holds at click time.
        view.findViewById<View>(R.id.close_dialog_layout).setOnClickListener {
            playbackSpeedBottomSheetDialog?.dismiss()
        }

        return view
    }


    /**
     * On rotation, an open speed sheet is rebuilt by showSpeedRateBottomSheetDialog, which
     * dismisses the old one first.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val newOrientation = context.resources.configuration.orientation
        if (currentOrientation != newOrientation) {
            currentOrientation = newOrientation
            if(playbackSpeedBottomSheetDialog?.isShowing == true) {
                showSpeedRateBottomSheetDialog()
            }
        }
    }

}
