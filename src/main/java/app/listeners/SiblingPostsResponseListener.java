/*
 * Handles the server response for a category on the sibling-posts screen. The body is re-decoded,
 * and its top-level JSON type decides the path. An object is a post whose sibling posts are
 * inflated as a vertical list of rows, each with a name, a down arrow and labels. An array means
 * the category has children, so the category screen is opened instead and this one finishes. Label
 * colours come from the remote-config model through labelColor.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.SiblingPostsActivity;
import com.telsaza.telsaza.models.AdditionalLabel;
import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.models.SiblingPostModel;
import com.telsaza.telsaza.utils.ServerHit;

import app.telsaza.utils.AppUtils;

import java.nio.charset.Charset;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SiblingPostsResponseListener implements ServerHit.StringCallback {

    public final SiblingPostsActivity activity;
    public final int categoryId;

    public SiblingPostsResponseListener(SiblingPostsActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onResult(final String result) {

        // Stays empty when result is null. The tokenizer then finds no value, so the final else
        // branch logs the response.
        String response = "";

        if (result != null) {
            // Re-decode the response, which arrives as ISO-8859-1, as UTF-8.
            byte[] bytes = result.getBytes(Charset.forName("ISO-8859-1"));
            // Each char maps back to one byte, so a multi-byte UTF-8 character that arrived as
            // several chars is rejoined into one.
            response = new String(bytes, Charsets.UTF_8);
        }

        // Each view field is null-checked before use, so a missing view is skipped instead of
        // failing.
        if (activity.progressBar != null) activity.progressBar.setVisibility(View.GONE);
        if (activity.progressBarFrame != null) activity.progressBarFrame.setVisibility(View.GONE);

        Object json = null;

        try {
            json = new JSONTokener(response).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json instanceof JSONObject) {

            // Post was returned instead of child list.
            final PostModel postModel = new Gson().fromJson(response, PostModel.class);


            // Old rows are removed first, so a repeated response replaces the list instead of
            // appending a second copy.
            if (activity.siblingPostLayout != null) activity.siblingPostLayout.removeAllViews();
            if (activity.postHeading != null) activity.postHeading.setText(postModel.getCategoryName());

            final List<SiblingPostModel> siblingPosts = postModel.getSiblingPostModelList();

            if (siblingPosts != null) {

                // Covers every index from 0 to size - 1. The same i is passed to each row's click
                // listener, so it must match the row's position in the list.
                for (int i = 0; i <= siblingPosts.size() - 1; i++) {
                    final View convertView = activity.getLayoutInflater().inflate(R.layout.sibling_list_item, null);
                    final TextView itemTextView = (TextView) convertView.findViewById(R.id.item_text);

                    final TextView labelTextView = (TextView) convertView.findViewById(R.id.tvlabel);

                    itemTextView.setText(siblingPosts.get(i).getPostName());

                    // Example: with 3 siblings, only the row for i = 2 hides its down arrow, so
                    // arrows appear between rows but not after the last one.
                    if (i == siblingPosts.size() - 1) {
                        // Last element, don't show down arrow.
                        final ImageView downArrowImageView = (ImageView) convertView.findViewById(R.id.ivDownArrow);
                        downArrowImageView.setVisibility(View.GONE);
                    }

                    String labelText = null;

                    // Label codes 1 to 3 choose the main label text; any other code leaves
                    // labelText null, and the else branch below runs.
                    switch (siblingPosts.get(i).getLabel()) {

                        case 1:
                            labelText = "Important";
                            break;

                        case 2:
                            labelText = "Examination";
                            break;

                        case 3:
                            labelText = "Amendment";
                            break;

                        default:
                            break;
                    }

                    final AdditionalLabel additionalLabels = siblingPosts.get(i).getAdditionalLabels();

                    // With a main label, the row shows it in the main label colour,
                    // labelColor(-1). Every additional label is then added below as its own chip,
                    // coloured by its position.
                    if (!TextUtils.isEmpty(labelText)) {
                        //set label with  label color as background and solid color
                        labelTextView.setText(labelText);
                        labelTextView.setVisibility(View.VISIBLE);

                        GradientDrawable drawable = null;

                        // mutate gives this view its own drawable state, so setting the colour
                        // does not tint other views that share the same background resource.
                        if (labelTextView.getBackground() instanceof GradientDrawable) {
                            drawable = (GradientDrawable) labelTextView.getBackground().mutate();
                        }

                        if (drawable != null) {
                            drawable.setColor(labelColor(-1));
                        }

                        List<String> labelList = additionalLabels == null ? null : additionalLabels.getLabelList();
                        final ViewGroup labelsLayout = (ViewGroup) convertView.findViewById(R.id.labelsLayout);

                        if (labelList != null) {
                            // index counts additional labels from 0, so the first five get
                            // distinct colours and any later ones reuse the fifth. For example,
                            // four labels use the colours for 0, 1, 2 and 3.
                            int index = 0;

                            for (String label : labelList) {
                                final View labelView = activity.getLayoutInflater().inflate(R.layout.label_item, null);
                                final TextView labelItemView = (TextView) labelView.findViewById(R.id.tvAdditionalLabel);
                                labelItemView.setText(label);

                                GradientDrawable labelsDrawable = null;

                                if (labelItemView.getBackground() instanceof GradientDrawable) {
                                    labelsDrawable = (GradientDrawable) labelItemView.getBackground().mutate();
                                }

                                if (labelsDrawable != null) {
                                    labelsDrawable.setColor(labelColor(index));
                                }

                                labelsLayout.addView(labelView);

                                index++;
                            }
                        }

                    } else {

                        // Without a main label, a single additional label is shown in the main
                        // label slot, using the first additional colour. With zero or several
                        // additional labels, the slot is hidden, and no chips are added in this
                        // branch.
                        if (additionalLabels != null && additionalLabels.getLabelList() != null && additionalLabels.getLabelList().size() == 1) {

                            labelTextView.setText(CollectionsKt.first(additionalLabels.getLabelList()));
                            labelTextView.setVisibility(View.VISIBLE);
                            GradientDrawable drawable = null;

                            if (labelTextView.getBackground() instanceof GradientDrawable) {
                                drawable = (GradientDrawable) labelTextView.getBackground().mutate();
                            }

                            if (drawable != null) {
                                drawable.setColor(labelColor(0));
                            }

                        } else labelTextView.setVisibility(View.GONE);
                    }

                    if (activity.siblingPostLayout != null) activity.siblingPostLayout.addView(convertView);

                    // Each row's listener gets the post, the full sibling list and this row's
                    // index i.
                    convertView.setOnClickListener(new SiblingPostClickListener(activity, postModel, siblingPosts, i));
                }
            }

            // The next-category section is hidden whenever a post is shown.
            if (activity.nextCategoryLayout != null) activity.nextCategoryLayout.setVisibility(View.GONE);

        } else if (json instanceof JSONArray) {

            // An array means the category has child categories. The category screen is opened with
            // this category id and the current title, and this screen finishes so Back does not
            // return here.
            final Context applicationContext = activity.getApplicationContext();
            final Intent intent = new Intent(applicationContext, CategoryActivity.class);

            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("TITLE", activity.getTitle());

            activity.startActivity(intent);
            activity.finish();

        } else {
            // Any other result, including a failed parse, is only logged; the progress views are
            // already hidden.
            Log.d(AppUtils.getSimpleClassName(this), "Response is not a valid JSON: " + response);
        }
    }

    /**
     * The remote-config colour of a label: -1 is the main label, 0 to 4 the additional labels in
     * order (any later one takes the fifth colour).
     */
    private static int labelColor(int index) {
        RemConfigModel config = RemConfigModel.INSTANCE;
        String color;
        switch (index) {
            case -1:
                color = config.getLabelColor();
                break;
            case 0:
                color = config.getAdditionalLabelFirstColor();
                break;
            case 1:
                color = config.getAdditionalLabelSecondColor();
                break;
            case 2:
                color = config.getAdditionalLabelThirdColor();
                break;
            case 3:
                color = config.getAdditionalLabelFourthColor();
                break;
            // Index 4, any higher index, and any negative index other than -1 all share this
            // colour.
            default:
                color = config.getAdditionalLabelFifthColor();
                break;
        }
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. A string it cannot parse
        // makes it throw IllegalArgumentException, which propagates to the caller.
        return Color.parseColor(color);
    }
}
