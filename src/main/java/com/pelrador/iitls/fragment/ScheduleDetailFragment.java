/*
 * Shows one schedule entry, passed in as JSON under ConstantUtil.DATA in the fragment arguments.
 * The JSON is parsed into a Schedule; if parsing yields null, the inflated layout is returned with
 * none of its fields set. Otherwise the time and location lines are built as two-colour spanned
 * text, and the entry's stext fills both the description view and a web view.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.model.schedule.Schedule;
import com.pelrador.iitls.utility.JsonUtil;

public class ScheduleDetailFragment extends Fragment {

    private View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRoot = inflater.inflate(R.layout.fragment_schedule_detail, container, false);
        // Expects the arguments bundle to hold the serialized Schedule under this key.
        String userJson = getArguments().getString(ConstantUtil.DATA);
        Schedule user = JsonUtil.toModel(userJson, Schedule.class);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (user != null) {
            // Label and value are separate SpannableStrings appended to one builder, so each keeps
            // its own colour span over its full length. For example, a start of 10:00 and an end
            // of 11:00 give "Start at " in the header colour, followed by " @10:00 to 11:00" in
            // white_dark.
            SpannableString redSpannable = new SpannableString("Start at ");
            redSpannable.setSpan(new ForegroundColorSpan(Application.getInstance().getResources().getColor(R.color.faq_text_color_header)), 0, "Start at ".length(), 0);
            builder.append(redSpannable);

            // String concatenation prints a null start or end time as the text "null".
            String white = " @" + user.getStarttime() + " to " + user.getEndtime();
            SpannableString whiteSpannable = new SpannableString(white);
            whiteSpannable.setSpan(new ForegroundColorSpan(Application.getInstance().getResources().getColor(R.color.white_dark)), 0, white.length(), 0);
            builder.append(whiteSpannable);

            ((TextView) mRoot.findViewById(R.id.tv_date)).setText(builder, TextView.BufferType.SPANNABLE);


            // A second builder is used so the location line gets its own label and value spans,
            // independent of tv_date's text.
            SpannableStringBuilder builder2 = new SpannableStringBuilder();
            SpannableString redSpannable2 = new SpannableString("Location at ");
            redSpannable2.setSpan(new ForegroundColorSpan(Application.getInstance().getResources().getColor(R.color.faq_text_color_header)), 0, "Location at ".length(), 0);
            builder2.append(redSpannable2);

            // The location value is a fixed literal and is not read from the Schedule.
            white = " New Delhi";
            whiteSpannable = new SpannableString(white);
            whiteSpannable.setSpan(new ForegroundColorSpan(Application.getInstance().getResources().getColor(R.color.white_dark)), 0, white.length(), 0);
            builder2.append(whiteSpannable);

            ((TextView) mRoot.findViewById(R.id.tv_location)).setText(builder2, TextView.BufferType.SPANNABLE);


            ((TextView) mRoot.findViewById(R.id.tv_desc)).setText(user.getStext());
            // The same stext goes both to tv_desc and to the web view, through
            // ConstantUtil.initWebView.
            ConstantUtil.initWebView((WebView) mRoot.findViewById(R.id.webview_product_details), user.getStext());
            TextView firstTextView = mRoot.findViewById(R.id.tv_desc);
            // Lets tv_desc scroll its own text when the text is taller than the view.
            firstTextView.setMovementMethod(new ScrollingMovementMethod());
        }

        return mRoot;
    }


}
