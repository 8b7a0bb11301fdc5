/*
 * Exposes two fixed documentation URLs through companion getters, keeping the fields themselves
 * private.
 */
package com.brineto.hh.hwcleandoctor

class DocUrls {
    companion object {
        private val primaryDocUrl = "https://docs.example/doc/primary"
        private val secondaryDocUrl = "https://docs.example/doc/secondary"

        fun getSecondaryDocUrl(): String = secondaryDocUrl

        fun getPrimaryDocUrl(): String = primaryDocUrl
    }
}
