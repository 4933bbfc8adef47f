/*
 * Tries to parse each GenericStringEvent's data as CoreData with the shared Gson instance. Any
 * Exception, such as malformed JSON, is logged through AppEventsUtility, tagged with the
 * fragment's simple class name, instead of propagating.
 */
package com.obderen.android.ui

import app.event.GenericStringEvent
import app.events2.AppEventsUtility
import model.stream.CoreData
import json.GsonProvider

internal class FragmentCheckGoogle2FARxStringHandler(val fragment: FragmentCheckGoogle2FA) : Function1<GenericStringEvent, Unit> {
    override fun invoke(event: GenericStringEvent) {
        try {
            val coreData: CoreData = GsonProvider.gson.fromJson(
                event.data,
                CoreData::class.java
            )
        } catch (e: Exception) {
            AppEventsUtility.logException(
                e,
                fragment.javaClass.simpleName
            )
        }
    }
}
