/*
 * Stand-in for com.britefen.ymchat.YellowBotWebviewFragment of the support chat SDK, which no
 * registry serves: a WebView that opens the bot page for YMChat's config (bot id, auth token and
 * payload as query parameters) and tells YMChat when it closes.
 */
package com.britefen.ymchat;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.util.Map;

public class YellowBotWebviewFragment extends Fragment {
    /** Bot page host; the host's settings may point it elsewhere. */
    public static String botPageBaseUrl = "https://app.yellowmessenger.com/pwa/live/";

    public static YellowBotWebviewFragment newInstance() {
        return new YellowBotWebviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(botPageUrl(YMChat.getInstance().config));
        return webView;
    }

    static String botPageUrl(YMConfig config) {
        Uri.Builder builder = Uri.parse(botPageBaseUrl).buildUpon();
        if (config != null) {
            builder.appendPath(config.botId == null ? "" : config.botId);
            if (config.ymAuthenticationToken != null) {
                builder.appendQueryParameter("ymAuthenticationToken", config.ymAuthenticationToken);
            }
            builder.appendQueryParameter("version", String.valueOf(config.version));
            for (Map.Entry<String, Object> entry : config.payload.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build().toString();
    }

    /** Global-layout pass of the host: fits the bot page to the visible frame (soft keyboard). */
    public static void fitToVisibleFrame(YellowBotWebviewFragment fragment) {
        View root = fragment.getView();
        if (root == null || root.getLayoutParams() == null) {
            return;
        }
        android.graphics.Rect frame = new android.graphics.Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = frame.bottom - frame.top;
        if (root.getLayoutParams().height != height) {
            root.getLayoutParams().height = height;
            root.requestLayout();
        }
    }

    /** The bot page's close tap: the chat's host closes (onDestroy then tells YMChat). */
    public static void onCloseClick(YellowBotWebviewFragment fragment, View view) {
        fragment.requireActivity().finish();
    }

    /** A button of the bot's bottom sheet: the sheet closes, then the chat's host closes. */
    public static void onSheetCloseClick(YellowBotWebviewFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        fragment.requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requireActivity().isFinishing()) {
            YMChat.getInstance().emitBotClose();
        }
    }
}
