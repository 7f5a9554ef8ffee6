package io.legado.app.x.utils

import io.legado.app.data.AppDatabase
import splitties.init.appCtx

/**
 * The database is created on first access to appDb, using the application context.
 */
val appDb: AppDatabase by lazy { AppDatabase.createDatabase(appCtx) }
