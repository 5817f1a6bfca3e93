// Stand-in for Google Sign-In's SignInButton (com.google.android.gms:play-services-auth).
// This is not that library's code: a plain replacement; Google's sign-in service is not here. A sign-in
// gives the account (email, ID token) set by GoogleSignIn.setNextAccountForTests, else it is cancelled.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public final class SignInButton extends FrameLayout implements View.OnClickListener {
    public static final int SIZE_WIDE = 1;

    private final Button button;
    private View.OnClickListener listener;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        button = new Button(context);
        // A plain Button with fixed English text; the real button draws Google's branded,
        // localized style and honours its size and color scheme.
        button.setText("Sign in with Google");
        button.setOnClickListener(this);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Accepted and ignored: the button here has one size. */
    public void setSize(int buttonSize) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        if (listener != null && view == button) {
            listener.onClick(this);
        }
    }
}
