package com.telsaza.telsaza.loginflow

import androidx.annotation.DrawableRes

/**
 * One entry of the country flag spinner on the number entry screen: the dialling code (for
 * example "+91"), the country name and its flag drawable.
 */
data class FlagItem(val code: String, val name: String, @DrawableRes val flag: Int)
