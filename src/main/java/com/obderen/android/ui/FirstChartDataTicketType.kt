/*
 * Gson type token for nested lists of nullable Float values.
 */
package com.obderen.android.ui

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FirstChartDataTicketType : TypeToken<ArrayList<ArrayList<Float?>>>()
