/*
 * Handles the Retrofit reply for announcements on behalf of a HomeFragment. It rebuilds the
 * fragment's announcement list from the entries that are active now and visible to the public,
 * shows the first one, and posts the fragment's rotator on its handler after that entry's delay.
 * When nothing is left to show, because the body was empty, the response was an error or every
 * entry was filtered out, the announcement text view is hidden. A failed call changes nothing.
 */
package app.dispatch4;

import android.view.View;
import android.widget.TextView;

import com.obderen.android.gl.R;

import app.model2.Announcement;

import java.util.ArrayList;
import java.util.List;

public final class AnnouncementCallback implements retrofit2.Callback<List<Announcement>> {
    public final HomeFragment fragment;

    public AnnouncementCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(retrofit2.Call<List<Announcement>> call, retrofit2.Response<List<Announcement>> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // The reply can arrive after the fragment's view is gone; returning here keeps requireView
        // below from throwing.
        if (fragment.getView() == null) {
            return;
        }
        // Position 1 is set while entry 0 is shown directly below.
        fragment.setAnnouncementPosition(1);
        // A new list replaces the old one on every reply, so entries from an earlier response
        // never linger.
        fragment.setAnnouncements(new ArrayList<>());
        if (response.isSuccessful()) {
            Object result = response.body();
            if (result != null) {
                for (Announcement announcement : (List<Announcement>) result) {
                    // For example, three entries of which one is inactive leave two in the list,
                    // and the first of those two is shown.
                    if (announcement.isActiveNow() && announcement.isVisibleToPublic()) {
                        fragment.getAnnouncements().add(announcement);
                    }
                }
            }
        }
        if (!fragment.getAnnouncements().isEmpty()) {
            Announcement first = fragment.getAnnouncements().get(0);
            fragment.showAnnouncement(first);
            HomeFragment homeFragment = fragment;
            homeFragment.getHandler().postDelayed(homeFragment.getAnnouncementRotator(), first.getDelay());
            return;
        }
        ((TextView) fragment.requireView().findViewById(R.id.txtAnnouncement)).setVisibility(View.GONE);
    }

    @Override
    public final void onFailure(retrofit2.Call<List<Announcement>> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        if (fragment.getView() == null) {
            return;
        }
    }
}
