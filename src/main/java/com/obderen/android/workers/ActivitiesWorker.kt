/*
 * Background WorkManager job that rebuilds cached activity lists from transfers, orders, requests,
 * deposits, withdrawals and staking history in shared preferences. It stores either a size-limited
 * preview as JSON or the full list. It then regroups the stored activities per product: matching
 * section items plus visible ledger entries, newest first, bucketed by day.
 */
package com.obderen.android.workers

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.obderen.android.core.data.SharedPrefUtil
import com.obderen.android.core.data.SharedPrefs
import com.obderen.android.utils.GeneralHelper

import app.account.model.AccountTransaction
import app.account.model.Section

import json.GsonProvider

import com.obderen.android.core.data.OrderTimeDescComparator


import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap

class ActivitiesWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

  override fun doWork()
  : Result {
    Log.d("WorkManager", "starting")

    val transfers = SharedPrefs.transfers
    val fiatTransfers = SharedPrefs.fiatTransfers
    val openOrders = SharedPrefs.openOrders
    val requestTransfers = SharedPrefs.requestTransfers
    val requestTransferHistory = SharedPrefs.requestTransferHistory
    val deposits = SharedPrefs.deposits
    val withdrawals = SharedPrefs.withdrawals
    // Missing keys give empty labels. These labels replace the formatted date for today's and
    // yesterday's groups further down.
    val today = inputData.getString("today") ?: ""
    val yesterday = inputData.getString("yesterday") ?: ""
    // Safe casts on the raw map mean a missing or differently typed value falls back to 0 or false
    // instead of throwing.
    val maxPreviewSize = inputData.keyValueMap["maxPreviewSize"] as? Int ?: 0
    val isPreview = inputData.keyValueMap["isPreview"] as? Boolean ?: false
    val stakingProducts = SharedPrefUtil.historyStakingProducts

    // Activities
    if (isPreview) {
      Log.d("WorkManager", "sorting activities - preview")

      GeneralHelper.prepareActivities()
      // Same arguments as the full build except for the true preview flag, which lets
      // maxPreviewSize apply.
      val previewActivities = SharedPrefs.buildActivities(
        transfers,
        fiatTransfers,
        openOrders,
        requestTransfers,
        requestTransferHistory,
        deposits,
        withdrawals,
        emptyList(),
        stakingProducts,
        today,
        yesterday,
        -1,
        true,
        maxPreviewSize
      )
      SharedPrefUtil.putString(
        "activities_preview",
        GsonProvider.gson.toJson(previewActivities)
      )
    } else {
      Log.d("WorkManager", "sorting activities - full")

      GeneralHelper.prepareActivities()
      SharedPrefUtil.saveActivities(
        SharedPrefs.buildActivities(
          transfers,
          fiatTransfers,
          openOrders,
          requestTransfers,
          requestTransferHistory,
          deposits,
          withdrawals,
          emptyList(),
          stakingProducts,
          today,
          yesterday,
          -1,
          false,
          maxPreviewSize
        )
      )
    }

    // Activities by Account
    val sdf: DateFormat = SimpleDateFormat("dd MMM yyyy", SharedPrefs.locale)
    val calendar = Calendar.getInstance()
    // Built in the same dd MMM yyyy format as the item dates, so a plain string compare finds
    // today and yesterday; both use the device time zone.
    val todayString = sdf.format(calendar.time)
    calendar.add(Calendar.DAY_OF_MONTH, -1)
    val yesterdayString = sdf.format(calendar.time)
    val weekAgo = Calendar.getInstance()
    weekAgo.add(Calendar.DAY_OF_MONTH, -7)

    val activities = SharedPrefUtil.activities
    // If nothing is stored, no per-account list is written.
    if (activities != null) {
      for ((key, value) in SharedPrefs.products) {
        val activitiesSortedMap: LinkedHashMap<String, ArrayList<AccountTransaction>> = linkedMapOf()
        Log.d("WorkManager", "sorting activities - product ID: ${value.productId}")
        val updatedList: ArrayList<AccountTransaction> = ArrayList()
        for (section in activities) {
          // Matches the products map key; a null productId never matches, and account_trade is
          // excluded in any letter case.
          updatedList.addAll(
            section.items.filter {
              (it.productId?.let { productId -> productId == key } == true && !it.referenceType.equals("account_trade", true))
            }
          )
        }
        // Ledger entries are shown unless explicitly hidden
        updatedList.addAll(
          SharedPrefs.getLedgerEntries(key).filter {
            it.display != false
          }.map {
            // Converted so that ledger rows sort and group with section items. A missing timestamp
            // becomes 0 and an unparsable amount becomes null.
            AccountTransaction().apply {
              productId = it.productId
              timeStamp = it.timestamp?.toLong() ?: 0L
              credit = it.creditAmount?.toBigDecimalOrNull()
              debit = it.debitAmount?.toBigDecimalOrNull()
              referenceType = "Ledger"
              title = it.type
              transactionType = it.type
              side = it.side
              meta = it.meta
              ledger = it.metaObj
            }
          }
        )
        // This order also fixes the order of the sections, because the LinkedHashMap keeps the
        // order in which keys were first inserted.
        updatedList.sortWith(compareByDescending { it.timeStamp })
        for (item in updatedList) {
          var date = sdf.format(Date(item.timeStamp))
          // Example: an item stamped earlier today formats equal to todayString and is filed under
          // the caller's today label; anything older keeps its dd MMM yyyy key.
          date = when (date) {
            todayString -> {
              today
            }
            yesterdayString -> {
              yesterday
            }
            else -> {
              date
            }
          }
          // Putting an existing key again keeps its position, so each day stays where it first
          // appeared.
          val list = activitiesSortedMap[date] ?: ArrayList()
          list.add(item)
          activitiesSortedMap.put(date, list)
        }
        val activitiesSorted: ArrayList<Section> = arrayListOf()
        for (account_date in activitiesSortedMap.keys) {
          val items = activitiesSortedMap.get(account_date)
          if (items != null) {
            activitiesSorted.add(Section(items, account_date))
          }
        }
        // Stored under value.productId, while the filtering above used the map key.
        SharedPrefUtil.saveActivitiesForAccount(value.productId, activitiesSorted)
      }
    }

    Log.d("WorkManager", "done")
    return Result.success()
  }
}
