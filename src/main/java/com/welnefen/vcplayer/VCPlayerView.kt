/*
 * A FrameLayout that inflates a player layout, holds the current VCPlayer's view in a frame, and
 * layers an optional controller, an error panel and a tap overlay over it. setPlayer registers one
 * listener on the player, and its ad, live and playback-state callbacks show or hide the controls
 * and the other children of the container. showControl and hideControl fade the controller frame
 * and share isControlShowing and a delayed runnable that hides the controls after showTimeoutMs
 * while playback continues. Fullscreen either moves this view into a dialog, leaving a placeholder
 * in the parent, or hands the request to the player. showError and hideError switch the error
 * panel and the overlay's clicks, and setOnErrorAction supplies the button's label and action.
 */
package com.welnefen.vcplayer

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.welnefen.vcplayer.listener.VCPlayerEventListener

@SuppressLint("ClickableViewAccessibility")
class VCPlayerView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays false when the view is built from code without attrs, so no controller is created
     * unless setUseController(true) is called later.
     */
    private var useControl: Boolean = false
    private var containerView: ViewGroup?= null
    private val playerViewFrame: ViewGroup
    private var controllerViewFrame: ViewGroup
    private val errorViewFrame : View
    private val errorTitleText : TextView
    private val errorMessageText : TextView
    private val errorButton : Button
    private var fakeViewFrame: View? = null
    private var vcPlayerControllerView: VCPlayerControllerView? = null

    private var isLive = false

    /**
     * Records the last show or hide request, not the real visibility, and the overlay click reads
     * it to choose between the two.
     */
    private var isControlShowing = true
    private var showTimeoutMs = VCPlayerControllerView.SHOW_TIMEOUT_MS

    private var fullscreenDialog: Dialog? = null

    private val viewsList: ArrayList<View> = arrayListOf()

    // Must be initialized before the init block, which may call hideControl().
    private val listener = object : VCPlayerEventListener {

        override fun onLive(value: Boolean) {
            super.onLive(value)
            this@VCPlayerView.isLive = value
        }

        override fun onAdStarted(adId: String) {
            super.onAdStarted(adId)
            hideControl()
            // Only the player surface stays visible while an ad plays
            containerView?.children?.forEach{ childView ->
                if(childView.id != R.id.player_view_frame){
                    childView.visibility = View.GONE
                }
            }
        }

        override fun onAdCompleted() {
            super.onAdCompleted()
            containerView?.children?.forEach{ childView ->
                if(childView.id != R.id.player_view_frame ){
                    // The error frame is skipped so it keeps the visibility showError or hideError
                    // gave it; onAdSkipped and onErrorAd repeat this same loop.
                    if(childView.id != R.id.vc_error_view_frame ){
                        childView.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onAdSkipped() {
            super.onAdSkipped()
            containerView?.children?.forEach{ childView ->
                if(childView.id != R.id.player_view_frame ){
                    if(childView.id != R.id.vc_error_view_frame ){
                        childView.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onErrorAd(code: Int) {
            super.onErrorAd(code)
            containerView?.children?.forEach{ childView ->
                if(childView.id != R.id.player_view_frame ){
                    if(childView.id != R.id.vc_error_view_frame ){
                        childView.visibility = View.VISIBLE
                    }
                }
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackState) {
            super.onPlaybackStateChanged(state)
            when(state){
                PlaybackState.STATE_BUFFERING -> {
                    // Passing false posts no auto-hide, so the controls stay up for the whole
                    // buffering period.
                    hideError()
                    showControl(false)
                }
                PlaybackState.STATE_READY -> {
                    // With no player or during an ad nothing changes; if the player is ready but
                    // paused, the controls keep their current state.
                    if(player == null || player?.isPlayingAd == true) return
                    if(player?.isPlaying == true) showControl()
                }
                PlaybackState.STATE_ENDED -> {
                    showControl(false)
                }
                else -> {
                }
            }
        }
    }

    private val visibilityRunnable = Runnable {
        // The hide only happens if playback is still running when the timeout fires; a paused
        // player keeps its controls until the next tap.
        if (player != null && player!!.isPlaying) {
            hideControl()
        }
    }

    init {
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.VCPlayerView)
            try {
                // Both attributes fall back to their defaults when absent, so an XML-declared view
                // uses the controller unless told otherwise.
                useControl = typedArray.getBoolean(R.styleable.VCPlayerView_use_controller,true)
                showTimeoutMs = typedArray.getInteger(R.styleable.VCPlayerView_show_timeout_ms,VCPlayerControllerView.SHOW_TIMEOUT_MS)
            }finally {
                typedArray.recycle()
            }
        }

        inflate(context, R.layout.view_vc_player, this)
        this.containerView = findViewById(R.id.player_container_view)
        this.playerViewFrame = findViewById(R.id.player_view_frame)
        this.controllerViewFrame = findViewById(R.id.control_view_frame)
        this.errorViewFrame = findViewById(R.id.vc_error_view_frame)
        this.errorTitleText = findViewById(R.id.vc_error_title_text)
        this.errorMessageText = findViewById(R.id.vc_error_message_text)
        this.errorButton = findViewById(R.id.vc_error_button)
        // The panel is hidden before the action runs, so an action that fails at once can show a
        // fresh error.
        this.errorButton.setOnClickListener {
            hideError()
            onErrorAction?.invoke()
        }
        this.fakeViewFrame = findViewById(R.id.fake_view_frame)
        // Tapping the overlay toggles the controls
        fakeViewFrame?.setOnClickListener {
            if(isControlShowing) {
                hideControl()
            }else{
                showControl()
            }
        }

        if (useControl) {
            // The controller receives this view's attrs and defStyleAttr.
            vcPlayerControllerView = VCPlayerControllerView(
                context,
                defStyleAttr = defStyleAttr, attrs = attrs
            )
            controllerViewFrame.addView(vcPlayerControllerView)
            // Controls start hidden until a player arrives.
            hideControl()
        }
        viewsList.addAll(children)
    }

    /**
     * This initializer runs after the init block; hideControl there reads the field while it still
     * holds the JVM default of null.
     */
    private var player: VCPlayer? = null


    fun setPlayer(player: VCPlayer?){
        // Setting the same instance again does nothing, so its view and listener are not touched.
        if(this.player == player) return
        this.player?.removeListener(listener)
        // The previous player's view leaves the frame, so only the new player's surface stays.
        this.player?.view?.let { playerViewFrame.removeView(it) }
        this.player = player
        player?.view?.run{
            // Removing first lets the same view be re-added to this frame without it already
            // having this parent.
            playerViewFrame.removeView(this)
            playerViewFrame.addView(this)
            // Remove-then-add keeps exactly one registration of the listener even if it was
            // already attached.
            player.removeListener(listener)
            player.addListener(listener)
            if(useControl) {
                vcPlayerControllerView?.setPlayer(player, this@VCPlayerView)
                showControl()
            }
        } ?: run{
            vcPlayerControllerView?.setPlayer(null,null)
            hideControl()
        }
        // A player whose wrapperType is "youtube" gets no controller, overlay, front, back or
        // indicator layers.
        if(player?.wrapperType == "youtube"){
            controllerViewFrame.visibility = GONE
            findViewById<View>(R.id.front_control_view_frame).visibility = GONE
            findViewById<View>(R.id.fake_view_frame).visibility = GONE
            findViewById<View>(R.id.back_control_view_frame).visibility = GONE
            findViewById<View>(R.id.indicator_view_frame).visibility = GONE

        }
        player?.playerView = this
        player?.setObstructionView()
    }

    fun showControl(autoHide: Boolean = true){
        if(!useControl) return
        // Controls never appear over an ad.
        if(player ?. isPlayingAd == true) return
        isControlShowing = true
        // The pending hide is cancelled and re-posted, so the timer restarts on each show: with
        // showTimeoutMs 3000, a show at 0 ms and another at 2000 ms hides at 5000 ms if still
        // playing.
        removeCallbacks(visibilityRunnable)
        if(autoHide){
            postDelayed(visibilityRunnable, showTimeoutMs.toLong())
        }
        player?.onControllerViewChange(true)
        // Visibility is set at the animation start so the fade-in is seen; hideControl sets GONE
        // only after its fade-out ends.
        controllerViewFrame.animate()
            ?.alpha(1f)
            ?.setDuration(VCPlayerControllerView.ANIMATION_TIMEOUT_MS.toLong())
            ?.setInterpolator(DecelerateInterpolator())
            ?.withStartAction {
                controllerViewFrame.visibility = VISIBLE
            }
    }

    fun hideControl(){
        // Unlike showControl, this runs even when useControl is false.
        removeCallbacks(visibilityRunnable)
        isControlShowing = false
        player?.onControllerViewChange(false)
        controllerViewFrame.animate()
            ?.alpha(0f)
            ?.setDuration(VCPlayerControllerView.ANIMATION_TIMEOUT_MS.toLong())
            ?.setInterpolator(DecelerateInterpolator())
            ?.withEndAction {
                controllerViewFrame.visibility = GONE
            }
    }

    fun setUseController(useController: Boolean){
        if(this.useControl == useController) return
        this.useControl = useController
        if(!this.useControl) {
            vcPlayerControllerView?.setPlayer(null, null)
            hideControl()
        }else{
            // The controller is created on first enable and reused afterwards; disabling only
            // detaches its player.
            if(vcPlayerControllerView == null) {
                vcPlayerControllerView = VCPlayerControllerView(
                    context,
                    defStyleAttr = defStyleAttr, attrs = attrs
                )
                controllerViewFrame.addView(vcPlayerControllerView)

            }
            vcPlayerControllerView?.setPlayer(player, this)
            showControl()
        }
    }

    fun setShowTimeoutMs(ms: Int){
        showTimeoutMs = ms
    }

    fun enterFullscreen(){
        if(player?.isFullscreen == true){
            // Swap this view for a placeholder and show it in a full-screen dialog
            val group = parent as ViewGroup
            // The index and layoutParams are captured so the view can return to the same slot with
            // the same size.
            val index = group.indexOfChild(this)
            val view = View(context)
            val layoutParams = layoutParams
            view.layoutParams = layoutParams
            group.removeViewAt(index)
            group.addView(view,index)
            // The dialog is created once per fullscreen session, because exitFullscreen clears the
            // reference.
            if(fullscreenDialog == null) {
                fullscreenDialog = Dialog(context, R.style.FullScreenDialogTheme)
                fullscreenDialog?.setContentView(this)
                // Put this view back in place of the placeholder when the dialog closes
                fullscreenDialog?.setOnDismissListener {
                    exitFullscreen()
                    this.layoutParams = layoutParams
                    // If removing this view from the dialog's content fails, the placeholder is
                    // still swapped back for this view.
                    try {
                        (parent as ViewGroup).removeView(this)
                        group.removeViewAt(index)
                        group.addView(this, index)
                    }catch (e: Exception){
                        group.removeViewAt(index)
                        group.addView(this, index)
                    }
                }
            }
            fullscreenDialog?.run {
                if(!this.isShowing) this.show()
            }
        }else {
            player?.enterFullscreen()
        }
    }
    fun exitFullscreen(){
        // The dialog's dismiss listener also calls exitFullscreen, so one exit can pass through
        // here twice.
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
        if(player?.isFullscreen == true)
            player?.exitFullscreen()
    }

    fun showError(exception: VCPlayerException) {
        hideControl()
        // Disabling the overlay stops taps from bringing the controls back over the error.
        fakeViewFrame?.isEnabled = false
        player?.pause()
        errorViewFrame.visibility = View.VISIBLE
        val titleIsNullOrEmpty = exception.title.isNullOrEmpty()
        val messageIsNullOrEmpty = exception.message.isNullOrEmpty()
        // Title falls back only when both parts are empty; with title null and message "x", title
        // stays null and its text view is hidden, while title "" and message "x" leave a visible
        // blank title.
        val title = if(titleIsNullOrEmpty && messageIsNullOrEmpty){
            "Something"
        }else{
            exception.title
        }
        errorTitleText.visibility = if(title != null) View.VISIBLE else View.GONE
        // An empty message still counts as present here, so its text view shows blank.
        errorMessageText.visibility = if(exception.message != null) View.VISIBLE else View.GONE
        // The button appears only when an action was set through setOnErrorAction.
        errorButton.visibility = if(onErrorAction == null) View.GONE else View.VISIBLE

        errorTitleText.text = title
        errorMessageText.text = exception.message
        errorButton.text = errorLabelButton ?: "Retry"
    }

    fun hideError() {
        // Controls are not re-shown here; the next tap or playback state change does that.
        fakeViewFrame?.isEnabled = true
        errorViewFrame.visibility = View.GONE
    }

    private var errorLabelButton: String? = null
    private var onErrorAction: (() -> Unit)? = null

    fun setOnErrorAction(actionLabel: String? = null, onErrorAction: (() -> Unit)?){
        this.errorLabelButton = actionLabel
        this.onErrorAction = onErrorAction
    }

    fun isShowController(): Boolean{
        // During a fade-out this still returns true, since GONE is set only when the animation
        // ends.
        return controllerViewFrame.visibility == View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the pending auto-hide so it cannot fire after the view leaves the window.
        removeCallbacks(visibilityRunnable)
    }
}
