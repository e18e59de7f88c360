/*
 * Builds the networking objects as Koin singletons, each taken through get() from the one before:
 * an OkHttpClient, a Retrofit bound to it and the base URL, then the generated MessageContract.
 * The client does not follow redirects and times out connect, read and write after 20 seconds.
 */
package com.t.asce_app.di.modules

import com.google.gson.GsonBuilder
import com.t.asce_app.api.contracts.MessageContract
import com.t.asce_app.api.networking.ApiRest.API_BASE_URL
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val koinApiModule = module {

    single { getOkHttpClient() }

    single { getRetrofit(get()) }

    single { provideMessagesApi(get()) }
}

fun provideMessagesApi(retrofit: Retrofit): MessageContract =
    retrofit.create(MessageContract::class.java)

fun getOkHttpClient(): OkHttpClient =
    OkHttpClient.Builder().followRedirects(false)
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS).build()

fun getRetrofit(client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(API_BASE_URL)
        .client(client)
        .addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .create()
            )
        ).build()
