/*
 * Static helpers for the app: string keys and screen codes, length and pattern checks for names,
 * emails and phone numbers, a formatter that gives a timestamp's age in one unit, and a routine
 * that wraps fetched HTML in a right-to-left page with an asset font and loads it into a WebView.
 * The methods keep no state of their own, and the date formatters and regex pattern are created
 * anew on each call.
 */
package com.pelrador.iitls.constant;

import android.webkit.WebSettings;
import android.webkit.WebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConstantUtil {
    public static final String ID = "id";
    public static final String INDEX = "index";
    public static final String DATA = "data";

    /**
     * Screen codes are strings rather than ints, so they must be compared with equals, not ==.
     */
    public static final String SCREEN_SPEAKER = "1";
    public static final String SCREEN_SCHEDULE = "2";
    public static final String FULL_IMAGE_VIEW = "3";
    public static final String FULL_IMAGE_FULL = "4";





    /*Name validation*/
    public static boolean isValidName(String name) {

        // Counts UTF-16 chars and accepts 3 to 30 inclusive; a null name throws
        // NullPointerException.
        return name.length() >= 3 && name.length() <= 30;
    }

    /* Email validation*/
    public static boolean isValidEmailId(String email) {
        String emailPattern = "^[\\w!#$%&’*+/=?`{|}~^-]+(?:\\.[\\w!#$%&’*+/=?`{|}~^-]+)*@(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$";
        Pattern p = Pattern.compile(emailPattern);
        Matcher m = p.matcher(email);
        // matches() requires the whole string to fit the pattern, not just a substring.
        return m.matches();
    }


    public static String getDateInTwitterFormat(String inputString) {
        // Stays "Exception" if parsing or any later step throws, including on a null input,
        // because the catch below swallows everything.
        String result = "Exception";
        try {

            // The input is read in the device's default time zone, so the difference is measured
            // against local time.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = inputFormat.parse(inputString);

            Date currentDate = new Date(System.currentTimeMillis());

            SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy hh:mm a");
            String reDate = outputFormat.format(date);
            System.out.println(reDate);

            //milliseconds
            long different = currentDate.getTime() - date.getTime();
            long diffInDay = TimeUnit.MILLISECONDS.toDays(different);
            long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(different);
            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(different);
            long diffInHours = TimeUnit.MILLISECONDS.toHours(different);

            System.out.println("" + diffInDay + " d " +
                    diffInHours % 60 + " h " +
                    diffInMinutes % 60 + " m " +
                    diffInSeconds % 60 + " s "
            );
            // Picks the largest non-zero unit: for a time 90 seconds ago diffInDay and diffInHours
            // are 0 and diffInMinutes is 1, so the result is "1 m"; at 2 days and 3 hours ago it
            // is "2 d".
            if (diffInDay > 0)
                result = "" + diffInDay + " d";
            else if (diffInHours % 60 > 0)
                result = "" + diffInHours % 60 + " h";
            else if (diffInMinutes % 60 > 0)
                result = "" + diffInMinutes % 60 + " m";
            else result = "" + diffInSeconds % 60 + " s";
        } catch (Exception e) {
        }


        return result;
    }

    public static String setDateByFormat(String dateFormat, long time) throws ParseException {

        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat desiredFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a");

        Date date = sourceFormat.parse("2012/12/31 03:20:20");
        desiredFormat.format(date.getTime());

        return "";
    }

    public static boolean isValidMobileNumber(String phone) {
        // Checks only that there are exactly 10 characters of any kind; null throws.
        return phone.length() == 10;
    }


    public static void initWebView(WebView wvContent_Detail, String body) {

        // The two %s slots take the asset font file name and the body line height in pixels.
        String HTML1 = "<html><head><style type=\"text/css\">@font-face      {font-family: MyFont;src: url(\"file:///android_asset/%s\")}body {font-family: MyFont;font-size: medium;text-align: justify;text-justify: inter-word; line-height: %spx;}</style></head><body dir='rtl'>";
        String HTML2 = "</body></html>";

        String HTML4 = "<style>img{display: inline;height: auto;max-width: 100%;</style>";

        HTML1 = String.format(HTML1, "IRANSansMobile_UltraLight.ttf",25);
        // Strips these inline property names and the dir attribute name from the fetched markup,
        // so the head stylesheet and the rtl body set those properties.
        body = body.replace("text-align:", "").replace("font-family:", "");
        body = body.replace("line-height:", "");
        body = body.replace("dir=", "");
        // Any width attribute, quoted or bare, becomes width="100%;", so width='640' turns into
        // width="100%;".
        body = body.replaceAll("width=(\"[^\"]*\"|'[^']*'|[^\\s>]*)", "width=\"100%;\"");

        String myHtmlString = HTML1 + body + HTML2;
        // The base URL is null, and HTML4's image rule goes ahead of the html element so images
        // shrink to the view width and keep their aspect ratio.
        wvContent_Detail.loadDataWithBaseURL(null, HTML4 + myHtmlString, "text/html", "UTF-8", null);

        // These settings are applied after the load call is issued; SINGLE_COLUMN lays content out
        // to the view's width.
        WebSettings webSettings = wvContent_Detail.getSettings();
        webSettings.setDefaultFontSize(11);
        wvContent_Detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


    }


}
