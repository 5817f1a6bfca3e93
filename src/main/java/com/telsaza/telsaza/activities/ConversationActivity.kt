/*
 * Shows a two-language conversation, lets the user record themselves as one speaker, and plays
 * back conversation audio. onCreate reads the ConversationEnum extra to choose a mode. It then
 * hands JSON text to renderConversation, taken either from the network through fetchFromUrl or
 * from a stored UserRecordings row through loadLocally. renderConversation fills chatsObj, builds
 * the speaker and chat views and, in the playback modes, calls startPlaying. Recording state
 * passes through currentUserId, recorder and the shared recordingPath into stopRecording and
 * saveRecording, which store a row and open the recordings list; lifecycle methods pause players,
 * release the recorder and hold a timed wake lock.
 */
package com.telsaza.telsaza.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.helpers.AudioFilesHelper
import com.telsaza.telsaza.models.Chats
import com.telsaza.telsaza.models.ConversationEnum
import com.telsaza.telsaza.models.RemConfigModel
import com.telsaza.telsaza.models.db.UserRecordings
import com.telsaza.telsaza.utils.AudioDownloadTask
import com.telsaza.telsaza.utils.ServerHit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.callbacks.AlertDialogs
import app.callbacks.ApiUrls
import app.callbacks.ImageLoader
import app.permissions.PermissionRequester
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import app.listeners.BaseActivity
import app.listeners.ConversationCompletionListener
import app.listeners.ConversationTagClickListener
import app.listeners.ItemClickHandler
import app.listeners.ConversationResultCallback
import app.listeners.PlaybackCompletionListener
import app.listeners.PlaybackPreparedListener
import app.listeners.RecordPermissionClickListener
import app.listeners.SeekBarUpdater
import app.listeners.ViewClickHandler
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Collections
import java.util.UUID

class ConversationActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener {

    @JvmField
    val TAG = "ConversationActivity"
    @JvmField
    var activity: ConversationActivity? = null
    @JvmField
    var progressFrame: FrameLayout? = null
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var heading: TextView? = null
    @JvmField
    var siblingsLl: LinearLayout? = null
    @JvmField
    var usersLl: LinearLayout? = null
    @JvmField
    var recorder: MediaRecorder? = null
    @JvmField
    var recordingControls: ViewGroup? = null
    @JvmField
    var postUrl: String? = null
    @JvmField
    var chatsObj: Chats? = null
    @JvmField
    var player: MediaPlayer? = null
    @JvmField
    var playing = false
    @JvmField
    var mediaController: LinearLayout? = null
    @JvmField
    var playBtn: ImageView? = null
    @JvmField
    var seekBar: SeekBar? = null
    @JvmField
    var url: String? = null
    @JvmField
    var playBtnLay: View? = null
    @JvmField
    var recordHeadText: TextView? = null
    @JvmField
    var recordIconImage: ImageView? = null
    @JvmField
    var conversationEnum: ConversationEnum? = null
    @JvmField
    var receiverPrep: MediaPlayer? = null
    @JvmField
    var headSetIsConnected = false
    @JvmField
    var currentUserId = -1
    @JvmField
    var conversationId = -1
    @JvmField
    val views = ArrayList<TextView>()
    @JvmField
    var stopping = false
    @JvmField
    var canRecord = true
    @JvmField
    var responseString: String? = null
    @JvmField
    var wakeLock: PowerManager.WakeLock? = null
    @JvmField
    var downloadFailed = false
    @JvmField
    var isAlreadyLoaded = false
    @JvmField
    val permissionHelper = PermissionRequester()

    /*pass permission results to the permission helper*/
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results are only forwarded; the helper decides what to do with each request code.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /* Called after playback finishes with the user's choice */
    fun handleResult(finish: Boolean, playBack: Boolean, startAgain: Boolean) {
        // finish wins over the other flags; when it is false, playBack and startAgain are handled
        // independently and may both run.
        if (finish) {
            finish()
        } else {
            if (playBack) {
                GlobalScope.launch(Dispatchers.Main) {
                    val origin = conversationEnum
                    // For a stored recording, the row is looked up again by the recordingId extra
                    // (-1 when absent) off the main thread, and the coroutine resumes on Main to
                    // touch the players.
                    if (origin == ConversationEnum.FROM_RECORDING_LIST) {
                        val recordingId = intent.getIntExtra("recordingId", -1)
                        val deferred = GlobalScope.async {
                            AnalyticsApplication.database?.userRecordingsDao()?.getById(recordingId.toLong())
                        }
                        val recording: UserRecordings? = deferred.await()
                        if (recording != null) {
                            // A mic recording also has a separate offline audio file; it is
                            // prepared on receiverPrep first, then the recording itself is played
                            // on player.
                            if (recording.isMic) {
                                playAudioFile(recording.offlinePath)
                            }
                            startPlaying(recording.recordingPath)
                        }
                    } else if (origin == ConversationEnum.FROM_PLAY_BUTTON_ON_POST) {
                        startPlaying(postUrl)
                    }
                }
            }
            // Restarting means closing this screen and opening a new one in record mode, carrying
            // over the conversation_url and conversationId extras.
            if (startAgain) {
                finish()
                startActivity(Intent(applicationContext, ConversationActivity::class.java).putExtras(Bundle().also {
                    it.putSerializable("ConversationEnum", ConversationEnum.FROM_RECORD_BUTTON_ON_POST)
                    it.putString("conversation_url", intent.extras?.getString("conversation_url"))
                    if (intent.extras != null) {
                        it.putInt("conversationId", intent.extras!!.getInt("conversationId"))
                    }
                }))
            }
        }
    }

    /**
     * Runs only in record mode, where the conversation audio must be downloaded; other modes
     * return without doing anything.
     */
    fun fetchConversation() {
        if (conversationEnum == ConversationEnum.FROM_RECORD_BUTTON_ON_POST) {
            AudioDownloadTask(object : ServerHit.FlagCallback {
                override fun onFlag(success: Boolean) {
                    // A failed download sets downloadFailed and asks the user; the negative answer
                    // calls this method again to retry, the positive one only closes the dialog.
                    if (!success) {
                        downloadFailed = true
                        AlertDialogs.showConfirmDialog(
                            activity,
                            getString(R.string.download_failed),
                            getString(R.string.yes),
                            getString(R.string.no),
                            object : AlertDialogs.DialogActionListener {
                                override fun onPositive() {}

                                override fun onNegative() {
                                    fetchConversation()
                                }
                            })
                    } else {
                        downloadFailed = false
                    }
                }
            }, this, chatsObj).execute()
        }
    }

    /**
     * Prepares receiverPrep from a local file path; an empty or null path leaves receiverPrep as
     * it was.
     */
    fun playAudioFile(postRecordingPath: String?) {
        try {
            if (!TextUtils.isEmpty(postRecordingPath)) {
                // MediaPlayer.create returns an already prepared player, or null when it cannot
                // open the file, in which case the calls below do nothing through the safe calls.
                receiverPrep = MediaPlayer.create(baseContext, Uri.parse(File(postRecordingPath).absolutePath))
                receiverPrep?.isLooping = false
                receiverPrep?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                receiverPrep?.setOnPreparedListener(PlaybackPreparedListener(this))
                receiverPrep?.setOnCompletionListener(ConversationCompletionListener(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "recursiveMediaPlay: " + e.message)
            Toast.makeText(activity, getString(R.string.unable_to_play_audio), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Stores a row only in record mode and only when userId matches one of the conversation's
     * users; in every case it then opens the recordings list and closes this screen.
     */
    fun saveRecording(userId: Int) {
        val model = UserRecordings()
        // The row id is the current time in whole seconds, e.g. 5 123 ms becomes 5.
        model.setId((System.currentTimeMillis() / 1000).toInt())
        model.setPostTitle(heading?.text.toString())
        if (chatsObj?.users != null && chatsObj?.users!!.size > 0) {
            for (user in chatsObj?.users!!) {
                if (conversationEnum == ConversationEnum.FROM_RECORD_BUTTON_ON_POST && userId == user.id) {
                    model.setConversationId(conversationId)
                    model.setRecordingPath(recordingPath)
                    model.setConversationUrl(url)
                    model.setMic(headSetIsConnected)
                    model.setFullServerResponse(responseString)
                    model.setTimeOrRecordingInMillis(System.currentTimeMillis())
                    // The offline audio for the chosen speaker is looked up by user id; a null
                    // result stores a null offline path.
                    val audioFile = AudioFilesHelper().getFile(user.id)
                    model.setOfflinePath(audioFile?.offlinePath)
                    // The list opened below reads the row, so the insert ends first.
                    runBlocking(Dispatchers.IO) {
                        AnalyticsApplication.database?.userRecordingsDao()?.insert(model)
                    }
                    // At most one row is inserted, for the first matching user.
                    break
                }
            }
        }
        startActivity(Intent(applicationContext, RecordedConversationsActivity::class.java).putExtras(Bundle().also {
            it.putInt("conversationId", conversationId)
        }))
        finish()
    }

    /**
     * Appends the auth query string to the given URL, requests it once, and on a JSON object
     * response renders it and keeps the text in responseString.
     */
    fun fetchFromUrl(actualUrl: String) {
        Log.d(ApiUrls.TAG, "URL HIT: $actualUrl?" + ApiUrls.buildAuthQuery(applicationContext))
        val url = actualUrl + "?" + ApiUrls.buildAuthQuery(applicationContext)
        Log.d(TAG, url)

        // Show progress and request the conversation
        progressFrame?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
        // The app's one request queue.
        val queue = ServerHit.helper.getRequestQueue(this)
        val startTime = System.currentTimeMillis()
        val request: StringRequest = StringRequest(url,
            Response.Listener<String> { resp ->
                var responseText = resp
                try {
                    // Re-decode the response text as UTF-8
                    val charset = Charset.forName("ISO-8859-1")
                    val bytes = responseText.toByteArray(charset)
                    responseText = String(bytes)
                    responseString = responseText
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // Hide the progress bar
                progressBar?.visibility = View.GONE
                progressFrame?.visibility = View.GONE
                val endTime = System.currentTimeMillis()
                // Elapsed milliseconds are turned into seconds, e.g. 2500 ms logs as 2.5 s.
                Log.d(javaClass.simpleName, "Elapsed time: " + (endTime - startTime) * 1.0 / 1000 + " s")

                // Check if response is a valid JSON object before proceeding
                var jsonValue: Any? = null
                try {
                    // nextValue yields the first JSON value; an array or a plain string is logged
                    // and ignored below, and a parse error leaves jsonValue null.
                    jsonValue = JSONTokener(responseText).nextValue()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (jsonValue is JSONObject) {
                    renderConversation(this, responseText)
                } else {
                    Log.d(javaClass.simpleName, "Response is not a valid JSON: $responseText")
                }
            },
            ErrorListener(this))

        // 30-second timeout with zero retries, so a slow or failed request goes straight to
        // ErrorListener.
        request.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        queue.add(request)
    }

    /**
     * Clears the "you are" marker and bold name on every speaker view, then marks the given view;
     * a null view only clears.
     */
    fun highlightSelectedUser(layout: LinearLayout, view: View?) {
        for (i in 0 until layout.childCount) {
            val actorView = layout.getChildAt(i)
            val actorName = actorView.findViewById<View>(R.id.txtActorName) as TextView
            (actorView.findViewById<View>(R.id.txtYouAre) as TextView).visibility = View.INVISIBLE
            actorName.setTypeface(null, Typeface.NORMAL)
        }
        if (view != null) {
            val actorName = view.findViewById<View>(R.id.txtActorName) as TextView
            (view.findViewById<View>(R.id.txtYouAre) as TextView).visibility = View.VISIBLE
            actorName.setTypeface(null, Typeface.BOLD)
        }
        val chats = chatsObj?.chats
        if (chats != null) {
            val textViews = ArrayList(views)
            // Colouring runs only when views and chats have the same count, so index i in one
            // refers to the same line in the other.
            if (chats.size > 0 && textViews.size == chats.size) {
                for (i in 0 until chats.size) {
                    // Lines of the current speaker turn black and all others dark grey; with
                    // currentUserId at -1, chats whose user is null or whose id differs from -1
                    // get the grey colour.
                    if (chats[i].user?.id != currentUserId) {
                        views[i].setTextColor(resources.getColor(R.color.text_view_conversation_grey_dark))
                    } else {
                        views[i].setTextColor(resources.getColor(R.color.text_view_black))
                    }
                }
            }
        }
    }

    /**
     * Creates a new player for the URL, shows a modal spinner, and starts playback asynchronously
     * once preparation ends.
     */
    fun startPlaying(postUrl: String?) {
        player = MediaPlayer()
        val pd = ProgressDialog(this)
        try {
            pd.setMessage(getString(R.string.prepairing_please_wait))
            pd.setIndeterminate(false)
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            pd.setCancelable(false)
            pd.show()

            player?.setDataSource(postUrl)
            player?.prepareAsync()
            // Set before preparation finishes; the catch below resets it.
            playing = true


            // On prepare, the dialog is dismissed unless the activity is finishing, and the
            // listener stops if player was released meanwhile.
            player?.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp ->
                if (!isFinishing) {
                    pd.dismiss()
                }
                if (player == null) return@OnPreparedListener
                // Duration is in milliseconds, so seek bar progress values are positions in
                // milliseconds.
                seekBar?.max = player!!.duration

                Log.d(javaClass.simpleName, "startPlaying: seekBar.setMax(mPlayer.getDuration()): " + player?.duration)
                player?.start()
                mediaController?.visibility = View.VISIBLE
                playBtn?.setImageResource(R.drawable.ic_pause)
                // SeekBarUpdater is first run 100 ms after playback starts.
                Handler().postDelayed(SeekBarUpdater(this), 100)
            })
            player?.setOnCompletionListener(PlaybackCompletionListener(this))


        } catch (e: Exception) {
            // IOException, or IllegalArgumentException for a source the player cannot open
            Log.e(TAG, "prepare() failed")
            pd.dismiss()
            playing = false
        }

    }

    /**
     * Called from onDestroy; releases both players and clears playing so later calls see no active
     * playback.
     */
    fun releasePlayers() {
        player?.release()
        player = null
        receiverPrep?.release()
        receiverPrep = null
        playing = false
    }

    /**
     * Stops the recorder, clears the speaker highlight, saves the recording (which also opens the
     * recordings list and finishes), and only then resets currentUserId; responseMessage decides
     * whether the record button text and icon are restored.
     */
    fun stopRecording(responseMessage: Boolean) {
        if (stopping) return
        stopping = true
        try {
            if (recorder != null) {
                recorder?.stop()
                recorder?.release()
                recorder = null
            }
            if (usersLl != null) {
                // Passing null clears every speaker's highlight and recolours the chat lines for
                // the current speaker.
                highlightSelectedUser(usersLl!!, null)
            }

            saveRecording(currentUserId)
            currentUserId = -1
            if (responseMessage) {
                canRecord = true
                recordHeadText?.text = getString(R.string.record)
                recordIconImage?.setImageResource(R.drawable.cwac_cam2_ic_stop)
            }

        } catch (e: Exception) {
            // Any failure in stopping or saving shows its message in a toast instead of crashing.
            Toast.makeText(this@ConversationActivity, "Error: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /* Renders a stored server response for recordings opened from the list */
    fun loadLocally(callback: LoadCallback) {
        // runBlocking holds the calling thread until the database lookup finishes, so the callback
        // has always run by the time this method returns.
        runBlocking {
            if (intent.extras == null) {
                callback.onResult(false)
                return@runBlocking
            }
            // Only the recording-list mode has a stored response; every other mode reports false.
            if (conversationEnum != ConversationEnum.FROM_RECORDING_LIST) {
                callback.onResult(false)
                return@runBlocking
            }
            val recordingId = intent.getIntExtra("recordingId", -1)
            val deferred = GlobalScope.async {
                AnalyticsApplication.database?.userRecordingsDao()?.getById(recordingId.toLong())
            }
            val recording: UserRecordings? = deferred.await()
            // A row that exists but has an empty stored response counts as not loaded.
            if (recording != null && !TextUtils.isEmpty(recording.fullServerResponse)) {
                renderConversation(this@ConversationActivity, recording.fullServerResponse)
                responseString = recording.fullServerResponse
                callback.onResult(true)
                return@runBlocking
            }
            callback.onResult(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        activity = this
        progressFrame = findViewById<View>(R.id.progressBarFrame) as FrameLayout
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        heading = findViewById<View>(R.id.txtPostHeading) as TextView

        siblingsLl = findViewById<View>(R.id.llSiblingPost) as LinearLayout
        usersLl = findViewById<View>(R.id.llUsers) as LinearLayout
        recordingControls = findViewById<View>(R.id.llRecordingControls) as ViewGroup
        val scrollView = findViewById<View>(R.id.scrollView) as ScrollView
        mediaController = findViewById<View>(R.id.llMediaController) as LinearLayout
        playBtn = findViewById<View>(R.id.ivPlay) as ImageView
        seekBar = findViewById<View>(R.id.seekBar) as SeekBar
        playBtn?.setOnClickListener(ViewClickHandler(this, 0))
        seekBar?.setOnSeekBarChangeListener(this)
        playBtnLay = findViewById(R.id.rlBtnPlay)
        recordHeadText = findViewById<View>(R.id.tvRecordText) as TextView
        recordIconImage = findViewById<View>(R.id.ivIcon) as ImageView

        playBtnLay?.setOnClickListener(RecordPermissionClickListener(this))
        // Without extras no mode is set and nothing is loaded; views keep their layout defaults.
        if (getIntent().extras != null) {
            // The extra must hold a ConversationEnum; the cast fails if it is missing or of
            // another type.
            conversationEnum = getIntent().getSerializableExtra("ConversationEnum") as ConversationEnum
            if (conversationEnum == ConversationEnum.FROM_PLAY_BUTTON_ON_POST) {
                recordingControls?.visibility = View.GONE
                mediaController?.visibility = View.VISIBLE
                usersLl?.visibility = View.GONE
            } else if (conversationEnum == ConversationEnum.FROM_RECORD_BUTTON_ON_POST) {
                recordingControls?.visibility = View.VISIBLE
                mediaController?.visibility = View.GONE
                usersLl?.visibility = View.VISIBLE
            } else if (conversationEnum == ConversationEnum.FROM_RECORDING_LIST) {
                recordingControls?.visibility = View.GONE
                mediaController?.visibility = View.VISIBLE
                usersLl?.visibility = View.GONE
            }
            val conversationUrl = getIntent().getStringExtra("conversation_url")
            if (TextUtils.isEmpty(conversationUrl)) {
                Toast.makeText(applicationContext, "Incorrect conversation url", Toast.LENGTH_SHORT).show()
                // An empty URL or a missing id returns early, before the headset check, volume
                // warning, recordingPath and wakeLock are set up.
                return
            }
            val id = getIntent().getIntExtra("conversationId", -1)
            if (id == -1) {
                Toast.makeText(applicationContext, "Incorrect conversationId", Toast.LENGTH_SHORT).show()
                return
            }
            conversationId = id
            url = conversationUrl
            // Stored recordings try the database first; ConversationResultCallback receives the
            // URL, presumably for the case where nothing was loaded.
            if (conversationEnum == ConversationEnum.FROM_RECORDING_LIST) {
                loadLocally(ConversationResultCallback(conversationUrl, this))
            } else if (conversationUrl != null) {
                fetchFromUrl(conversationUrl)
            }
        }

        headSetIsConnected = audioManager.isWiredHeadsetOn

        // Volume as an integer percentage of the maximum, e.g. level 4 of 15 gives 400 / 15 = 26,
        // which is below 30 and shows the warning.
        val streamLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (streamLevel < 30) {
            Toast.makeText(applicationContext, getString(R.string.low_volume_warning), Toast.LENGTH_LONG).show()
        }


        /*create the audio directory if it does not exist*/
        val file = File(filesDir.path + "/telsaza/audio/")
        // mkdirs creates any missing parents and does nothing if the directory already exists.
        file.mkdirs()
        // A fresh random file name per screen, stored in the companion field so it is shared by
        // every instance.
        recordingPath = file.absolutePath + "/" + UUID.randomUUID() + ".3gp"


        val manager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is only created here; onStart acquires it with a timeout and onStop releases
        // it.
        wakeLock = manager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "telsaza:Tag")
    }

    override fun onDestroy() {
        releasePlayers()
        super.onDestroy()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only drags by the user move playback; both players seek to the same millisecond
        // position.
        if (fromUser) {
            try {
                player?.seekTo(progress)
                receiverPrep?.seekTo(progress)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d(TAG, "onProgressChanged: progress: $progress")
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStart() {
        super.onStart()
        // wakeLock is null when onCreate returned early, so no lock is taken then.
        if (wakeLock != null) {
            var timeout = RemConfigModel.INSTANCE.screenTimeoutInSeconds
            // A configured timeout below 1 second falls back to 180 seconds, acquired as 180000
            // ms.
            if (timeout < 1) timeout = 180
            wakeLock?.acquire(timeout * 1000)
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen discards an active recorder by releasing it without stop, and resets
        // the record button text and icon.
        if (recorder != null) {
            recorder?.release()
            recorder = null
            recordHeadText?.text = getString(R.string.record)
            recordIconImage?.setImageResource(R.drawable.cwac_cam2_ic_stop)
        }
        if (player != null) {
            player?.pause()
        }
        receiverPrep?.pause()
        playBtn?.setImageResource(R.drawable.ic_play)
        playing = false
        // Releasing only when held avoids an exception when the timed lock has already expired.
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Logs the error, hides the progress overlay and tells the user the conversation did not load.
     */
    class ErrorListener(private val activity: ConversationActivity) : Response.ErrorListener {
        /**
         * Clears the same progress overlay that the success path hides, so the screen stays usable
         * after a failed request.
         */
        override fun onErrorResponse(error: VolleyError) {
            Log.e(javaClass.simpleName, error.toString())
            activity.progressBar?.visibility = View.GONE
            activity.progressFrame?.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.unable_to_load), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * loadLocally reports true only when a stored response was found and rendered.
     */
    interface LoadCallback {
        fun onResult(loaded: Boolean)
    }

    companion object {
        @JvmField
        var recordingPath: String? = null

        @JvmStatic
        fun renderConversation(activity: ConversationActivity, response: String) {
            activity.chatsObj = Gson().fromJson(response, Chats::class.java)
            activity.fetchConversation()
            activity.postUrl = activity.chatsObj?.voiceRecordingOfConversation
            // Reversal happens before views are built, so both the bubble order and the views list
            // follow the reversed order.
            if (RemConfigModel.INSTANCE.isReverseConversationsOfEng) {
                val chatList = activity.chatsObj?.chats
                if (chatList != null) {
                    Collections.reverse(chatList)
                }
            }
            val chats = activity.chatsObj ?: return
            activity.siblingsLl?.removeAllViews()
            activity.usersLl?.removeAllViews()
            activity.heading?.text = chats.name
            val users = chats.users
            if (users != null) {
                for (i in 0 until users.size) {
                    val view = activity.layoutInflater.inflate(R.layout.activity_conversation_user, null)
                    val actorImage = view.findViewById<View>(R.id.imgActorImage) as ImageView
                    val actorName = view.findViewById<View>(R.id.txtActorName) as TextView
                    val user = users[i]
                    actorName.text = user.name
                    if (!TextUtils.isEmpty(user.image)) {
                        ImageLoader().loadImageFromPath(activity, user.image, actorImage)
                    }
                    // Width is 128 dp in pixels, e.g. 480 dpi gives 480 / 160 * 128 = 384 px.
                    view.layoutParams = LinearLayout.LayoutParams(
                        (activity.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 128f).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    activity.usersLl?.addView(view)
                    view.setOnClickListener(ItemClickHandler(activity, users, i, view))
                }
            }
            val chatList = chats.chats
            val firstUserId: Int
            val secondUserId: Int
            // The first two users choose the left and right bubble layouts; with fewer than two
            // users both ids are -1.
            if (chats.users != null && chats.users.size > 1) {
                firstUserId = chats.users[0].id
                secondUserId = chats.users[1].id
            } else {
                secondUserId = -1
                firstUserId = -1
            }
            if (chatList != null) {
                activity.views.clear()
                for (i in 0 until chatList.size) {
                    val chat = chatList[i]
                    // Chats with a null user use the left layout; users other than the first two
                    // use the third layout.
                    val view: ViewGroup = if (chat.user != null) {
                        if (chat.user.id == firstUserId) {
                            activity.layoutInflater.inflate(R.layout.chat_list_item_left, null) as ViewGroup
                        } else if (chat.user.id == secondUserId) {
                            activity.layoutInflater.inflate(R.layout.chat_list_item_right, null) as ViewGroup
                        } else {
                            activity.layoutInflater.inflate(R.layout.chat_list_item_third, null) as ViewGroup
                        }
                    } else {
                        activity.layoutInflater.inflate(R.layout.chat_list_item_left, null) as ViewGroup
                    }
                    val itemText = view.findViewById<View>(R.id.item_text) as TextView
                    // The line to learn and the known-language line with its meaning in
                    // parentheses are sized separately, then joined into one text.
                    val englishText = chat.toLearnLanguageText + System.getProperty("line.separator")
                    val hindiText = chat.knownLanguageText + " (" + chat.knownLanguageMeaning + ")"
                    val englishSize = activity.resources.getDimensionPixelSize(R.dimen.text_size_eng)
                    val hindiSize = activity.resources.getDimensionPixelSize(R.dimen.text_size_hindi)
                    val englishSpan = SpannableString(englishText)
                    englishSpan.setSpan(AbsoluteSizeSpan(englishSize), 0, englishText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val hindiSpan = SpannableString(hindiText)
                    hindiSpan.setSpan(AbsoluteSizeSpan(hindiSize), 0, hindiText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val combined = TextUtils.concat(englishSpan, " ", hindiSpan)
                    val itemTextHindi = view.findViewById<View>(R.id.item_text_hindi) as TextView
                    itemTextHindi.visibility = View.GONE
                    itemText.text = combined
                    itemTextHindi.text = chat.knownLanguageText + " (" + chat.knownLanguageMeaning + ")"
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (chat.user == null || chat.user.id == firstUserId) {
                        // Margins are raw pixels: the first speaker and null users get a wide
                        // right margin, everyone else a wide left one.
                        params.setMargins(8, 8, 48, 8)
                        view.layoutParams = params
                    } else {
                        params.setMargins(48, 8, 8, 8)
                        view.layoutParams = params
                    }
                    // Added in chat order so views stays index-aligned with chatsObj.chats for
                    // highlightSelectedUser.
                    activity.views.add(itemText)
                    activity.siblingsLl?.addView(view)
                    view.setOnClickListener(ConversationTagClickListener.INSTANCE)
                }
            }
            // Playback starts right after rendering in the two playback modes, using the same
            // lookup as handleResult for stored recordings.
            if (activity.intent.extras != null) {
                val origin = activity.conversationEnum
                if (origin == ConversationEnum.FROM_RECORDING_LIST) {
                    val recordingId = activity.intent.getIntExtra("recordingId", -1)
                    GlobalScope.launch(Dispatchers.Main) {
                        val deferred = GlobalScope.async {
                            AnalyticsApplication.database?.userRecordingsDao()?.getById(recordingId.toLong())
                        }
                        val recording: UserRecordings? = deferred.await()
                        if (recording != null) {
                            if (recording.isMic) {
                                activity.playAudioFile(recording.offlinePath)
                            }
                            activity.startPlaying(recording.recordingPath)
                        }
                    }
                } else if (origin == ConversationEnum.FROM_PLAY_BUTTON_ON_POST) {
                    activity.startPlaying(activity.postUrl)
                }
            }
        }
    }
}
