/*
 * Holds a list of items of type T in a reassignable data property.
 */
package com.valrebex.live.service.model.facebook

data class DataPager<T>(var data: List<T>)
