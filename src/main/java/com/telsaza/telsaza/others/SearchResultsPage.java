/*
 * Shows one page of server search results for the query that launched it, with buttons to step
 * between pages. onCreate reads the query from an ACTION_SEARCH intent and calls search for page
 * 1. The previous and next buttons change pageNumber by one and search again with the same query.
 * search queues a Volley request; its reply fills the adapter, sets the row click handler for that
 * page's items and turns each page button on or off from the page count. A failed request closes
 * the activity.
 */
package com.telsaza.telsaza.others;

import app.editor.ActionBarStyler;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.ui.post.PostActivity;
import com.telsaza.telsaza.utils.ServerHit;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SearchResultAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultsPage extends AppCompatActivity {

    /**
     * Its items list is replaced, not appended to, on every successful reply.
     */
    public SearchResultAdapter resultsAdapter;
    public ListView resultsList;
    public FrameLayout progressFrame;
    public ProgressBar progressBar;
    public SearchResultsPage activity;
    public String query;
    /**
     * Pages count from 1. The buttons move this value by one, and search enables a button only
     * when a further page exists in that direction.
     */
    public int pageNumber = 1;

    public Button prevButton, nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results_page);
        activity = this;

        resultsAdapter = new SearchResultAdapter(this);

        progressFrame = findViewById(R.id.progressBarFrame);
        progressBar = findViewById(R.id.progressBar);

        resultsList = findViewById(R.id.listSearchResults);
        resultsList.setAdapter(resultsAdapter);


        nextButton = findViewById(R.id.btnNext);
        prevButton = findViewById(R.id.btnPrev);

        prevButton.setText("<<");

        nextButton.setText(">>");

        new ActionBarStyler().applyWindowStyle(this);

        Intent intent = getIntent();
        // Without an ACTION_SEARCH intent no search is made, query stays null and both page
        // buttons stay unclickable.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            search(query, pageNumber);
        }// end if

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber--;
                search(query, pageNumber);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNumber++;
                search(query, pageNumber);
            }
        });
        // Setting a listener makes a view clickable, so the buttons wait for the first page from here.
        prevButton.setClickable(false);
        nextButton.setClickable(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds the URL from SEARCH_URL, the encoded query, &page=N and a fixed topic parameter, so
     * the query "tax law" on page 2 appends tax+law&page=2&topic=43. A null query makes
     * URLEncoder.encode throw NullPointerException, caught below, so the method returns before
     * showing progress or sending anything.
     */
    public void search(String query, int pageNumber) {
        Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.SEARCH_URL);
        String url = ApiUrls.SEARCH_URL;
        try {
            url += URLEncoder.encode(query, "UTF-8");
            url += "&page=" + URLEncoder.encode(Integer.toString(pageNumber), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("tchdbg", e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
            return;
        } catch (NullPointerException exception)
        {
            Log.e("tchdbg", exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : "");
            return;
        }

        // The URL is logged before the topic parameter is added, so the log leaves it out.
        Log.d("tchdbg", url);

        url += "&topic=43";

        progressFrame.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        RequestQueue queue = ServerHit.Companion.getRequestQueue(this);

        StringRequest req = new StringRequest(url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Volley decodes a body with no declared charset as ISO-8859-1.
                            // Re-encoding it in that charset restores the raw bytes, which are
                            // then read as UTF-8. If this fails, the text is used as Volley
                            // decoded it.
                            response = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        progressBar.setVisibility(View.GONE);
                        progressFrame.setVisibility(View.GONE);

                        try {
                            final List<SearchResultItem> results = new ArrayList<>();
                            JSONObject json = new JSONObject(response);
                            // The reply must hold an integer num_pages and a results array. If
                            // either is missing, JSONException is thrown, a toast is shown, and
                            // the previous list and buttons stay as they were.
                            int numPages = json.getInt("num_pages");
                            JSONArray jsonArray = json.getJSONArray("results");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Gson gson = new Gson();
                                // Each result object is read into a SearchResultItem by Gson; an
                                // empty results array leaves the list empty.
                                SearchResultItem item = gson.fromJson(object.toString(), SearchResultItem.class);
                                results.add(item);
                            }// end for

                            resultsAdapter.items = results;
                            resultsAdapter.notifyDataSetChanged();

                            // The listener is replaced on each reply and captures this page's
                            // list, so a tapped position indexes the items now shown.
                            resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    int postId = results.get(position).getPostId();
                                    Intent intent;
                                    // A post id of 0 or -1 opens the category screen, and any
                                    // other opens the post. Both get the category id, the parent
                                    // as the title, and the post id.
                                    if ((postId == -1) || (postId ==0))
                                        intent = new Intent(activity, CategoryActivity.class);
                                    else intent = new Intent(activity, PostActivity.class);
                                    intent.putExtra("CATEGORY_ID", results.get(position).getCategoryId());
                                    intent.putExtra("TITLE", results.get(position).getParent());
                                    intent.putExtra("POST_ID", postId);

                                    activity.startActivity(intent);
                                }
                            });

                            // pageNumber here is the argument of search. With num_pages 3, page 1
                            // enables only next, page 2 enables both and page 3 enables only
                            // previous; a disabled button is dimmed to 30% opacity.
                            if (pageNumber < numPages) {
                                nextButton.setClickable(true);
                                nextButton.setAlpha(1f);
                            } else {
                                nextButton.setClickable(false);
                                nextButton.setAlpha(0.3f);
                            }

                            if (pageNumber > 1) {
                                prevButton.setClickable(true);
                                prevButton.setAlpha(1f);
                            } else {
                                prevButton.setClickable(false);
                                prevButton.setAlpha(0.3f);
                            }

                        } catch (JSONException e) {
                            Log.e("tchdbg", e.getMessage());
                            Toast.makeText(getApplicationContext(), "The search results could not be read.", Toast.LENGTH_LONG).show();
                        }
                    }// end method
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("tchdbg", error.toString());
                        progressBar.setVisibility(View.GONE);
                        progressFrame.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                        // Any network or server error shows the error text and closes the
                        // activity.
                        finish();
                    }
                }
        );

        // Waits up to 30 seconds per attempt, with Volley's default retry count and backoff
        // multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(req);

    }// end method

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_results_page, menu);

        // Wires the action bar search view to this component's searchable configuration, so a
        // submitted query starts the searchable activity with an ACTION_SEARCH intent.
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Up acts as Back and then still passes the item to the superclass; the search item is
        // consumed with no further action.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_search:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
