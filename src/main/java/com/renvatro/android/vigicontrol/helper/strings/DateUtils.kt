/*
 * Formats epoch milliseconds as dd/MM/yy HH:mm:ss in the default locale and time zone.
 */
package com.renvatro.android.vigicontrol.helper.strings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {

   companion object{
       fun epochToFormatDate (epoch : Long): String{
           val date = Date(epoch)
           val format = SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault())
           return format.format(date)
       }

   }
}
