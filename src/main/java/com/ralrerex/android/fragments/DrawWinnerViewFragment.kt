/*
 * Shows a bottom sheet that reveals a draw's winner in timed steps. Opening the view cancels the
 * draw notification, plays a sound and posts a 7-second step to the main-thread handler. If the
 * app is visible at that point, that step puts the last five characters of the winner number into
 * five digit slots. Another step 2.5 seconds later opens a dialog with the winner's name, phone,
 * profile picture and prize photo. If the app is not visible, the draw id is recorded instead.
 * Destroying the view clears the handler's queue and releases the player.
 */
package com.ralrerex.android.fragments

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.AMainActivity
import com.ralrerex.android.databinding.DialogClientBinding
import com.ralrerex.android.databinding.FragmentDrawWinnerBinding
import com.ralrerex.android.pojo.Draw
import com.ralrerex.android.utils.Const

import java.util.Locale

private const val TAG = "DrawWinnerView"
/**
 * Key for the draw's JSON; the constructor writes it and the lazy draw property reads it back.
 */
private const val ARG_DRAW = "draw"

class DrawWinnerViewFragment() : BottomSheetDialogFragment() {

    /**
     * The draw goes into the arguments, so a sheet the system makes again still has it. Draw's
     * parcel form leaves out the winner, so it is kept as JSON.
     */
    constructor(draw: Draw) : this() {
        arguments = Bundle().apply { putString(ARG_DRAW, Gson().toJson(draw)) }
    }

    /**
     * Parsed on first access, so the arguments must be set by then; requireArguments throws if
     * there are none.
     */
    val draw: Draw by lazy { Gson().fromJson(requireArguments().getString(ARG_DRAW), Draw::class.java) }

    private var _binding: FragmentDrawWinnerBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in startDraw and released in onDestroyView, which needs startDraw to have run first.
     */
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var activity: AMainActivity
    var NO_DRAW = 0
        private set
    val START_GIF=1
    val SHOW_WINNER = 2
    /**
     * Runs the delayed steps on the main thread so they can touch views; onDestroyView empties its
     * queue.
     */
    var handler: Handler = Handler(Looper.getMainLooper())


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDrawWinnerBinding.inflate(inflater, container, false)
        // The activity must be assigned before startDraw, which uses it for the sound and the
        // delayed step.
        activity = requireActivity() as AMainActivity
        startDraw()
        return binding.root
    }

    private fun startDraw() {
        val manager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes the draw notification once the sheet shows the draw.
        manager.cancel(Const.NOTIFICATION_DRAW_ID);
        binding.draw = draw
        binding.lights.visibility = View.VISIBLE
        binding.redbglay.visibility = View.VISIBLE
        mediaPlayer = MediaPlayer.create(activity, R.raw.coinms)
        mediaPlayer.isLooping = false
        mediaPlayer.start()
        // After 7000 ms the digits are revealed only if the app is visible; otherwise this draw's
        // id is stored as the last one shown.
        handler.postDelayed({
            activity.saveMingleState(START_GIF)
            if (App.isActivityVisible()) {
                showWinnerFaker(draw.winnerNum)
            }else{
                App.setLastShowedDrawId(draw.id)
            }
         }, 7000L)
    }

    private fun showWinnerNum() {
        val alertDialogBuilder = AlertDialog.Builder(activity, 2)
        alertDialogBuilder.setMessage("Победитель")
        val inflater = LayoutInflater.from(activity)
        val binding: DialogClientBinding = DialogClientBinding.inflate(inflater)
        binding.btnChatFdraw.visibility = View.INVISIBLE
        // Name and formatted phone go on two lines in one text view.
        binding.winnerTv.text = draw.winnerName + "\n" + draw.formattedPhone
        alertDialogBuilder.setView(binding.root)
        Picasso.with(activity).load(
            ("https://api.draws.example/uploads/userProfiles/"
                    ) + draw.winnerPic
        ).into(binding.dialogImageview)
        Picasso.with(activity).load(
            ("https://api.draws.example/uploads/prizePhotos/"
                    ) + draw.prizePhoto
        ).into(binding.prizeImgview)
        // The description label, with a colon after it, is set only when the draw has a
        // description.
        if (draw.description != null) binding.description.text =
            draw.description + ":"

        alertDialogBuilder.setNegativeButton("Закрыть") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        alertDialogBuilder.show()
    }

    private fun showWinnerFaker(winnerNum: String) {
        // Keeps the last five characters, e.g. "123456789" gives "56789", one for each digit slot
        // below.
        var s =
            winnerNum.substring(winnerNum.length - 5)
        binding.textnum1.text = getStringAt(0, s)
        binding.faker1.visibility = View.GONE
        binding.truenum1.visibility = View.VISIBLE

        binding.textnum2.text = getStringAt(1, s)
        binding.faker2.visibility = View.GONE
        binding.truenum2.visibility = View.VISIBLE

        binding.textnum3.text = getStringAt(2, s)
        binding.faker3.visibility = View.GONE
        binding.truenum3.visibility = View.VISIBLE

        binding.textnum4.text = getStringAt(3, s)
        binding.faker4.visibility = View.GONE
        binding.truenum4.visibility = View.VISIBLE

        binding.textnum5.text = getStringAt(4, s)
        binding.faker5.visibility = View.GONE
        binding.truenum5.visibility = View.VISIBLE

        // The winner dialog opens 2.5 seconds after the digits appear.
        handler.postDelayed(
            {
                showWinnerNum()
            }, 2500L
        )
    }

    /**
     * Returns character i of s in upper case, or an empty string when indexing fails, e.g. i = 2
     * on "a1b2c" gives "B".
     */
    private fun getStringAt(i: Int, s: String) = try {
        s[i].toString().uppercase(Locale.getDefault())
    } catch (e: Exception) {
        ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending reveal or dialog step so neither runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}
