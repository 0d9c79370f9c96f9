/*
 * Shows a non-cancelable agreement dialog with two consent checkboxes, an all-agree checkbox and
 * two collapsible detail sections, all reached through a view binding inflated in onCreate.
 * onCreate builds the binding and then calls setupListeners, so setConfirmListener must be called
 * before the dialog is first shown for the confirm button to get a handler. The three checkboxes
 * keep each other in step through their change listeners. Confirming reaches the caller's listener
 * only when both consent boxes are checked; otherwise a single-button message names the first
 * unchecked item.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.binding.DialogLpointAgreeBinding
import com.sk.benepia.R

class AgreementDialog(context: Context) : Dialog(context, R.style.Theme_Dialog) {

    /**
     * Serves as the close button's click handler; the view argument is ignored.
     */
    fun close(v: View?) {
        dismiss()
    }

    fun setupListeners() {
        getBinding().btnLPointClose.setOnClickListener { v: View? -> close(v) }
        // A rotation of 180 marks a collapsed section and 0 an expanded one; each toggle below
        // flips the arrow together with its section.
        getBinding().ibCollectionAgreeDetail.setRotation(180f)
        getBinding().ibCollectionAgreeDetail.setOnClickListener { v: View? ->
            if (getBinding().layoutCollectionAgreeDetail.getVisibility() == View.GONE) {
                getBinding().ibCollectionAgreeDetail.setRotation(0f)
                expandLayout(getBinding().layoutCollectionAgreeDetail)
            } else {
                getBinding().ibCollectionAgreeDetail.setRotation(180f)
                collapseLayout(getBinding().layoutCollectionAgreeDetail)
            }
        }
        getBinding().ibThirdPartieAgreeDetail.setRotation(180f)
        getBinding().ibThirdPartieAgreeDetail.setOnClickListener { v: View? ->
            if (getBinding().layoutThirdPartieAgreeDetail.getVisibility() == View.GONE) {
                getBinding().ibThirdPartieAgreeDetail.setRotation(0f)
                expandLayout(getBinding().layoutThirdPartieAgreeDetail)
            } else {
                getBinding().ibThirdPartieAgreeDetail.setRotation(180f)
                collapseLayout(getBinding().layoutThirdPartieAgreeDetail)
            }
        }
        getBinding().cbAllAgree.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            // Only user taps propagate; changes made by the other boxes do not
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Example: unchecking the collection box sets cbAllAgree to false in code; that fires
            // this listener with isPressed false, so the third-party box keeps its state.
            getBinding().cbCollectionAgree.setChecked(isChecked)
            getBinding().cbThirdPartieAgree.setChecked(isChecked)
        }
        // All-agree becomes checked only once both consent boxes are checked, and unchecks as soon
        // as either one is cleared.
        getBinding().cbCollectionAgree.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                if (getBinding().cbThirdPartieAgree.isChecked()) {
                    getBinding().cbAllAgree.setChecked(true)
                }
            } else {
                getBinding().cbAllAgree.setChecked(false)
            }
        }
        getBinding().cbThirdPartieAgree.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (isChecked) {
                if (getBinding().cbCollectionAgree.isChecked()) {
                    getBinding().cbAllAgree.setChecked(true)
                }
            } else {
                getBinding().cbAllAgree.setChecked(false)
            }
        }
        // The listener is read once here, so a later setConfirmListener call does not reach the
        // button; with no listener the confirm button gets no handler at all.
        val confirmListener = listener
        if (null != confirmListener) {
            getBinding().btnLPointConfirm.setOnClickListener { v: View? ->
                if (getBinding().cbCollectionAgree.isChecked() && getBinding().cbThirdPartieAgree.isChecked()) {
                    // The dialog is dismissed before the caller's listener runs.
                    dismiss()
                    confirmListener.onClick(v)
                } else {
                    showNotAgreeMessage()
                }
            }
        }
    }

    fun setConfirmListener(l: View.OnClickListener?) {
        listener = l
    }

    private var listener: View.OnClickListener? = null
    private var mBinding: DialogLpointAgreeBinding? = null
    /**
     * The section stays INVISIBLE, holding its layout space without being drawn, until
     * ExpandAnimationListener makes it VISIBLE at the end of the slide-down animation.
     */
    private fun expandLayout(layoutCollectionAgreeDetail: LinearLayout) {
        layoutCollectionAgreeDetail.setVisibility(View.INVISIBLE)
        val animation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.sliding_list_down)
        layoutCollectionAgreeDetail.clearAnimation()
        layoutCollectionAgreeDetail.startAnimation(animation)
        // getAnimation returns the animation just started, so the end listener is attached to that
        // run.
        layoutCollectionAgreeDetail.getAnimation()
            .setAnimationListener(ExpandAnimationListener(layoutCollectionAgreeDetail))
    }

    private class ExpandAnimationListener(private val layoutCollectionAgreeDetail: LinearLayout) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            layoutCollectionAgreeDetail.setVisibility(View.VISIBLE)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * The section stays visible while it slides up; CollapseAnimationListener sets it GONE when
     * the animation ends, which the toggle then reads as collapsed.
     */
    private fun collapseLayout(targetLayout: LinearLayout) {
        val animation: Animation =
            AnimationUtils.loadAnimation(getContext(), R.anim.sliding_list_up)
        targetLayout.clearAnimation()
        targetLayout.startAnimation(animation)
        targetLayout.getAnimation().setAnimationListener(CollapseAnimationListener(targetLayout))
    }

    private class CollapseAnimationListener(private val targetLayout: LinearLayout) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            targetLayout.setVisibility(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this runs ahead of inflating
        // the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        mBinding = DialogLpointAgreeBinding.inflate(LayoutInflater.from(getContext()))
        setContentView(getBinding().getRoot())
        setupListeners()
    }

    /**
     * Throws a NullPointerException if called before onCreate has inflated the binding.
     */
    fun getBinding(): DialogLpointAgreeBinding = mBinding!!

    private fun doNothing(view: View?) {
    }

    /**
     * Names the collection item when it is unchecked, otherwise the third-party item; that
     * checkbox's label fills the format argument of lpoint_not_agree_msg.
     */
    fun showNotAgreeMessage() {
        val msg: String
        if (!getBinding().cbCollectionAgree.isChecked()) {
            msg =
                getContext().getString(R.string.lpoint_not_agree_msg, getBinding().cbCollectionAgree.getText())
        } else {
            msg =
                getContext().getString(R.string.lpoint_not_agree_msg, getBinding().cbThirdPartieAgree.getText())
        }
        // The message dialog's button only closes it, since doNothing ignores the view.
        DialogFactory.showSingleButtonDialog(getContext(), msg) { view: View -> doNothing(view) }
    }
}
