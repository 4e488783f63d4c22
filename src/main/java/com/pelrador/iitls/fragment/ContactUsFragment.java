/*
 * Collects a name, email, phone number and query, checks the first three through ConstantUtil, and
 * queues all four as a ContactUsRequester on the shared BackgroundExecuter. A progress dialog
 * opens just before the request is queued. The GalleryResponseListener callbacks close it: on
 * success they also show a toast and clear the form, and on error they show the error text. mRoot
 * is the inflated layout that every field lookup goes through, and mProgressDialog is the single
 * dialog that showProgress sets and hideProgress closes.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.requester.ContactUsRequester;
import com.pelrador.iitls.utility.Logger;

/**
 * Contact form screen. The send result comes back through the shared GalleryResponseListener
 * callbacks, from the first resume until the view is destroyed.
 */
public class ContactUsFragment extends Fragment implements GalleryResponseListener {

    private View mRoot;
    /**
     * Stays null until the first send; hideProgress checks for null, so closing before any send
     * does nothing.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_contact_us, container, false);
        EditText queriesEdit = mRoot.findViewById(R.id.et_queries);
        queriesEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_queries) {
                    // Any touch on the query box stops the parent from intercepting the gesture,
                    // so a drag scrolls the text box rather than its container. ACTION_UP hands
                    // interception back. ACTION_MASK strips the pointer-index bits so the switch
                    // compares only the bare action.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles taps,
                // cursor placement and its own scrolling.
                return false;
            }
        });
        mRoot.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden using the focused view's window token; with nothing
                // focused there is no token and this step is skipped.
                View vi = getActivity().getCurrentFocus();
                if (vi != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(vi.getWindowToken(), 0);
                }
                // Fields are checked in the order name, email, phone. The first one that fails
                // gets an error marker and the click ends there, so at most one error appears per
                // press; for example, a valid name with an empty email marks only the email field.
                String username = ((EditText)mRoot.findViewById(R.id.et_name)).getText().toString().trim();
                if(!ConstantUtil.isValidName(username)){
                    ((EditText)mRoot.findViewById(R.id.et_name)).setError("Enter valid Name");
                } else {
                    String address = ((EditText) mRoot.findViewById(R.id.et_email)).getText().toString().trim();
                    if (!ConstantUtil.isValidEmailId(address)) {
                        ((EditText) mRoot.findViewById(R.id.et_email)).setError("Enter valid Email id");
                    } else {
                        String mobile = ((EditText) mRoot.findViewById(R.id.et_phone)).getText().toString().trim();
                        if (!ConstantUtil.isValidMobileNumber(mobile)) {
                            ((EditText) mRoot.findViewById(R.id.et_phone)).setError("Enter valid mobile number");
                        } else {
                            // The query text is only trimmed.
                            String msg = ((EditText) mRoot.findViewById(R.id.et_queries)).getText().toString().trim();
                            showProgress("Loading ....");
                            // ContactUsRequester takes name, email, message, then mobile, which is
                            // not the order the fields are read in.
                            BackgroundExecuter.getInstance().execute(new ContactUsRequester(username, address, msg, mobile));
                        }
                    }
                }
            }
        });
        // Every TitleChangeListener registered with Application receives the screen title; with
        // none registered nothing changes.
        for(TitleChangeListener listener : Application.getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(this.getString(R.string.contact_us));
        }
        setEdittextEmpty();
        return mRoot;
    }

    /**
     * Resets all four inputs to empty text; runs on each view creation and after a successful
     * send.
     */
    private void setEdittextEmpty() {
        ((EditText) mRoot.findViewById(R.id.et_name)).setText("");
        ((EditText) mRoot.findViewById(R.id.et_email)).setText("");
        ((EditText) mRoot.findViewById(R.id.et_phone)).setText("");
        ((EditText) mRoot.findViewById(R.id.et_queries)).setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        // Registered until onDestroyView, so a result that arrives while the screen is paused
        // still closes the dialog.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("", "onPause()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Application.getInstance().removeUIListener(GalleryResponseListener.class, this);
        // A dialog still sending when the screen goes away closes with it.
        hideProgress();
    }

    @Override
    public void onGallerySuccess(String response) {
        Logger.d("", "onGallerySuccess in ContactUsFragment : " + response);
        // Dialog, toast and field changes must run on the UI thread, so they are posted with
        // runOnUiThread; the response body itself is only logged.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                Toast.makeText(getActivity(),"Message sent successfully",Toast.LENGTH_SHORT).show();
                setEdittextEmpty();
            }
        });
    }

    @Override
    public void onGalleryError(String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error string from the callback is shown unchanged as the toast text.
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });
    }

    private void showProgress(String loadingContent) {
        mProgressDialog = ProgressDialog.show(getActivity(), "", loadingContent);
    }

    /**
     * Closes the dialog only if one was created and is still showing; any exception dismiss throws
     * is swallowed, so this can run during teardown without propagating.
     */
    private void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {}
    }
}
