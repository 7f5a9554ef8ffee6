package io.legado.app.x.entity

import java.io.Serializable

class App {

    /** An update: what is new and where the APK is. */
    data class Data(var info: String = "", var app_url: String = "") : Serializable
}
