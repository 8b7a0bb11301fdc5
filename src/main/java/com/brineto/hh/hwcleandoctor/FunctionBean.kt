/*
 * Immutable row data, where iconS is used as a drawable resource id when bound.
 */
package com.brineto.hh.hwcleandoctor

data class FunctionBean(
    val funName: String,
    val funDes: String,
    val iconS: Int,
    val bgS: Int
)
