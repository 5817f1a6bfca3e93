/*
 * Shows a paged list of questions fetched over HTTP with Volley, and renders each question's HTML
 * body in a WebView row. onCreate sets up the list and adapter, empties the stored questions and
 * calls loadQuestions. Each successful response replaces questionModel, appends its objects to
 * questions and pushes them through updateAdapter. Scrolling to the bottom calls loadQuestions
 * again, which then follows the meta next link of the last response until none is left.
 * PushReceiver is registered in onResume and unregistered in onPause.
 */
package com.telsaza.telsaza.activities

import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import app.callbacks.ApiUrls
import app.callbacks.ImageLoader
import app.editor.ActionBarStyler
import app.editor.HtmlBuilder
import com.android.volley.DefaultRetryPolicy
import app.listeners.BaseActivity
import app.listeners.MultiActionClickListener
import app.listeners.QuestionItemClickListener
import app.listeners.ShareOrGoogleSignInClickListener
import app.telsaza.utils.AppUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.telsaza.accounts.R
import com.telsaza.telsaza.helpers.NotificationHelper
import com.telsaza.telsaza.models.MetaModel
import com.telsaza.telsaza.models.ObjectModel
import com.telsaza.telsaza.models.QuestionModel

import org.json.JSONObject

class QuestionsListPage : BaseActivity(), AbsListView.OnScrollListener {

  /**
   * Set to this activity in onCreate; it is the context for the request queue, the adapter and the
   * error Toast.
   */
  var activity: QuestionsListPage? = null
  var listView: ListView? = null
  var adapter: QuestionAdapter? = null
  /**
   * The most recently parsed response, which replaces the previous one on each page. Its meta
   * supplies the next link, offset and total count used for paging. It is null until the first
   * response arrives.
   */
  var questionModel: QuestionModel? = null
  /**
   * Accumulates every question loaded so far across pages; the adapter only ever receives copies
   * of it.
   */
  var questions: ArrayList<ObjectModel> = ArrayList()

  /**
   * The item count at which a page load was last triggered. onScroll fires many times while the
   * list sits at its bottom, and this value stops it from requesting the same page again.
   */
  var lastLoadedIndex: Int = 0
  var coordinatorView: View? = null

  var pushReceiver: PushReceiver = PushReceiver()
  /**
   * Passed to updateAdapter as its filter map; while it is null the whole list is shown.
   */
  var checkedStates: Map<String, Boolean>? = null
  override val notificationReceiver: BroadcastReceiver
    get() = pushReceiver

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_questions_list_page)

    activity = this
    coordinatorView = findViewById(R.id.coordinatorlayout)
    listView = findViewById<View>(R.id.listQuestions) as ListView
    // Registering the scroll listener is what drives paging, since onScroll calls loadQuestions
    // for every page after the first.
    listView!!.setOnScrollListener(this)

    ActionBarStyler().applyWindowStyle(this)

    adapter = QuestionAdapter(activity!!)
    listView?.setAdapter(adapter)

    coordinatorView?.let {
      AppUtils.showSnackbar(it, getString(R.string.loading_questions), Snackbar.LENGTH_INDEFINITE)
    }

    // Emptying the list makes loadQuestions build the first-page URL, because its paging branch
    // needs both a parsed response and a non-empty list.
    if (this.questions != null) {
      this.questions.clear()
      if (this.adapter != null) {
        this.adapter!!.notifyDataSetChanged()
      }
    }

    loadQuestions()
  }

  /**
   * Adds no overrides, so default WebViewClient behaviour applies: links clicked inside a row load
   * in that WebView and are not handed to another app.
   */
  class QuestionWebViewClient : WebViewClient() {
  }

  /**
   * Builds the request URL and queues an asynchronous GET; the response and error listeners below
   * do all further work on the list.
   */
  fun loadQuestions() {
        val requestQueue = Volley.newRequestQueue(activity)

        var pageUrl: String
        // Paging branch. onScroll only calls this after finding a non-null next link, which is
        // resolved against BASE_URL. A link that begins with / keeps the base host and replaces
        // its path, and a full URL replaces the base entirely.
        if (questionModel != null && questions.size != 0) {
            var nextLink: String?
            if (questionModel != null) {
                var metaModel: MetaModel? = questionModel!!.getMeta()
                nextLink = if (metaModel != null) {
                    metaModel.getNext()
                } else null
            } else {
                nextLink = null
            }
            pageUrl = java.net.URL(java.net.URL(ApiUrls.BASE_URL), nextLink).toString()
        } else {
            // First-page branch: QUESTION_ID_URL plus the auth query and a page size of 10.
            val applicationContext: Context? = getApplicationContext()
            Log.d(ApiUrls.TAG, "URL HIT: ${ApiUrls.QUESTION_ID_URL}" + ApiUrls.buildAuthQuery(applicationContext) + "&limit=10")
            pageUrl = ApiUrls.QUESTION_ID_URL + ApiUrls.buildAuthQuery(applicationContext) + "&limit=10"
        }
    // The parameter is joined with &, so both branches must yield a URL that already has a query
    // string.
    var url = pageUrl + "&topic=43"

  // Using this constructor without a request body sends a GET.
  var jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(url, object : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject) {
      questionModel = Gson().fromJson(
        response.toString(),
        QuestionModel::class.java
      )
      val tag = javaClass.simpleName
      Log.d(tag, "get Questions response: " + response)
      var hasObjects: Boolean = false

      // A response with null or empty objects leaves questions unchanged, but the adapter is still
      // refreshed and "Done." is still shown.
      if (questionModel != null) {
        if (questionModel!!.getObjects() != null) {
          hasObjects = true
        }
        if (hasObjects) {
          var objectCount:Int = 0
          if (questionModel != null) {
            var objects: List<ObjectModel>? = questionModel!!.getObjects()
            if (objects != null) {
              objectCount = objects.size
            }
          }
          if (objectCount > 0) {
            var newQuestions: List<ObjectModel>? = null
            if (questionModel != null) {
              newQuestions = questionModel!!.getObjects()
            }
            if (newQuestions != null) {
              val loadedQuestions: MutableList<ObjectModel>? = questions
              if (loadedQuestions != null) {
                loadedQuestions.addAll(newQuestions)
              }
            }
          }
        }
      }
      // Passes the whole accumulated list, not just the new page, so rows from earlier pages stay
      // visible.
      updateAdapter(questions, checkedStates)
      coordinatorView?.let {
        AppUtils.showSnackbar(it, "Done.", Snackbar.LENGTH_SHORT)
      }
    }
  }, object : Response.ErrorListener {

    // Leaves questions and questionModel as they were. lastLoadedIndex was already advanced in
    // onScroll, so scrolling at the same item count does not request this page again.
    override fun onErrorResponse(volleyError: VolleyError) {
      val coordinatorView: View? = coordinatorView
      if (coordinatorView != null) {
        AppUtils.showSnackbar(
          coordinatorView,
          getString(R.string.something_went_wrong),
          Snackbar.LENGTH_LONG
        )
      }
      Toast.makeText(activity, volleyError.toString(), Toast.LENGTH_LONG).show()
      Log.e(javaClass.simpleName, volleyError.toString())
    }
  })
    // Each attempt has 30 seconds to finish, with Volley's default retry count and backoff
    // multiplier.
    jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
    requestQueue.add(jsonObjectRequest)
  }

  /**
   * The list argument is only tested for null, and the rows always come from a copy of questions.
   * If any flag in map is true, no rows are shown. For example, {a=false, b=true} gives an empty
   * list and {a=false} shows every question.
   */
  fun updateAdapter(list: List<ObjectModel>?, map: Map<String, Boolean>?) {
    var shownQuestions: List<ObjectModel>
    if (adapter != null) {

      shownQuestions =  ArrayList()
      if (list != null) {
        if (map == null) {
          shownQuestions =  ArrayList(questions)
        } else {
          var anyChecked:Boolean = false
          for (entry in map.entries) {
            if (entry.value) {
              anyChecked = true
            }
          }
          // 有选中的条件时列表保持为空
          if (!anyChecked) {
            shownQuestions = ArrayList(questions)
          }
        }
      }
      // The adapter gets its own copy, so later appends to questions reach the screen only through
      // another updateAdapter call.
      adapter!!.items = shownQuestions
    }
    if (adapter != null) {
      adapter!!.notifyDataSetChanged()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    return true
  }

  /**
   * The catch covers the case where onResume failed to register the receiver, because
   * unregistering a receiver that is not registered throws.
   */
  override fun onPause() {
    super.onPause()
    try {
      unregisterReceiver(pushReceiver)
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Registration is paired with onPause, so broadcasts are handled only while the activity is in
   * the foreground.
   */
  override fun onResume() {
    super.onResume()
    try {
      registerReceiver(
        pushReceiver,
        IntentFilter("com.telsaza.accountsPUSH_BROADCAST")
      )
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }

  override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {


    // A null view maps to -1, so only scrolling of listQuestions can trigger paging.
    var viewId: Int? =  null
    if (absListView == null) {
      viewId = null
    } else {
      viewId = absListView.id
    }
    if (viewId == null) {
      viewId = -1
    }
    if (viewId == R.id.listQuestions) {
      // For example, with firstVisibleItem 4, visibleItemCount 6 and totalItemCount 10, the sum
      // reaches 10, which equals the total. If lastLoadedIndex was 0 a load starts and the index
      // becomes 10; later calls at the same position are skipped.
      val lastRecordIndex: Int = firstVisibleItem + visibleItemCount
      if (lastRecordIndex == totalItemCount && lastLoadedIndex != lastRecordIndex) {
        Log.d("Last", "Last")
        lastLoadedIndex = lastRecordIndex

        var nextLink: String?

        var totalCount: Int = 0
        // The total comes from the last response's meta, or 0 when there is no response or no
        // meta.
        if (questionModel == null) {
          totalCount = 0
        } else {
          val metaModel: MetaModel? = questionModel!!.getMeta()
          totalCount = if (metaModel==null) 0 else metaModel.getTotalCount()
        }
        if (questionModel != null) {
          var metaModel: MetaModel? = questionModel!!.getMeta()
          nextLink = if (metaModel != null) metaModel.getNext() else null
        } else {
          nextLink = null
        }
        // With no next link the end-of-list message is shown as total/total and nothing is
        // requested. Because lastLoadedIndex was already updated, the message appears once for
        // each item count.
        if (nextLink == null) {
          val coordinatorlayout: View? = findViewById(R.id.coordinatorlayout)
          val allLoadedText: String = getString(R.string.all_questions_loaded)
          AppUtils.showSnackbar(coordinatorlayout, "$allLoadedText ${totalCount}/${totalCount}", Snackbar.LENGTH_LONG)
          return
        }
          var offset: Int
          // The meta offset, or 10 when it is missing, is shown as the progress count, capped at
          // the total. An offset of 10 with a total of 25 shows 10/25, and an offset of 10 with a
          // total of 7 shows 7/7.
          offset = if (questionModel == null) {
              10
          } else {
            val metaModel: MetaModel? = questionModel!!.getMeta()
              if (metaModel == null) 10 else metaModel.getOffset()
          }
          val loadedCount: Int = if (offset > totalCount) totalCount else offset
        val coordinatorlayout: View? = findViewById(R.id.coordinatorlayout)
        val loadingMoreText: String = getString(R.string.loading_more_questions)
        AppUtils.showSnackbar(coordinatorlayout, "$loadingMoreText $loadedCount/$totalCount", Snackbar.LENGTH_INDEFINITE)
        loadQuestions()
      }
    }
  }

  /**
   * Required by OnScrollListener; paging depends only on the positions passed to onScroll.
   */
  override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {}

  /**
   * Supplies one row per entry of items, and the row's position doubles as its id.
   */
  inner class QuestionAdapter(@JvmField var context: Context) : BaseAdapter() {
    var items: List<ObjectModel> = ArrayList()

    override fun getCount(): Int {
      return items.size
    }

    override fun getItem(position: Int): Any {
      return items.get(position)
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    override fun hasStableIds(): Boolean {
      return true
    }

    /**
     * Recycled rows keep the views of an earlier question, so every field, listener and WebView
     * page is bound again on each call.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup?): View {
      var view = view
      if (view == null) {
        view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
          R.layout.question_item,
          viewGroup,
          false
        )
      }
      var imgPosterProfilePic: ImageView =
        view!!.findViewById<View?>( R.id.imgPosterProfilePic) as ImageView
      val objectModel: ObjectModel =  items.get(position)
      ImageLoader().loadImageFromPath(
        this@QuestionsListPage,
        objectModel.getAuthorImage(),
        imgPosterProfilePic
      )
      val tvlabel: TextView =
        view.findViewById<View?>(R.id.tvlabel) as TextView
      // The label view is hidden on every row.
      tvlabel.setVisibility(View.GONE)
      (view.findViewById<View?>(R.id.txtPosterName) as TextView?)!!.setText(
        objectModel.getAuthor()
      )
      (view.findViewById<View?> (R.id.txtPostDate) as TextView?)!!.setText(
        objectModel.getDateTime()
      )
      val questionWebView: WebView = view.findViewById<View?>(R.id.webViewPageQuestion) as WebView
      view.findViewById<View?>(R.id.progressBarTop)
      val topLayout: ViewGroup = view.findViewById<View?>(R.id.llTop) as ViewGroup
      HtmlBuilder.configureWebView(questionWebView)
      // The page is the shared head from HtmlBuilder, the question's raw content, then the shared
      // closing markup.
      val html: StringBuilder = StringBuilder()
      HtmlBuilder.buildHeadHtml(html)
      html.append(objectModel.getContent())
      HtmlBuilder.buildPageEndHtml(html)
      questionWebView.setWebViewClient(QuestionWebViewClient())
      // Relative links and image paths in the content resolve against this base URL; no history
      // URL is kept.
      questionWebView.loadDataWithBaseURL(
        "https://www.tutorial-site.example/",
        html.toString(),
        "text/html",
        "UTF-8",
        null
      )
      (view.findViewById<View?>(R.id.layoutAttachments) as LinearLayout?)!!.setVisibility(View.GONE)
      view.setOnClickListener(MultiActionClickListener(this, objectModel, 0))
      (view.findViewById<View?> (R.id.btnAnswer) as Button?)!!.setOnClickListener(
        QuestionItemClickListener(this, objectModel)
      )
      (view.findViewById<View?> (R.id.btnShare) as Button?)!!.setOnClickListener(
        ShareOrGoogleSignInClickListener(
          objectModel,
          this@QuestionsListPage,
          0
        )
      )
      return view
    }
  }

  /**
   * Ignores the contents of the intent: any broadcast matching the filter set in onResume makes
   * NotificationHelper display notificationText.
   */
  inner class PushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      NotificationHelper.loadNotificationsFromDBAndDisplay(
        notificationText
      )
    }
  }
}
