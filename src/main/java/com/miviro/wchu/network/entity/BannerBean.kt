/*
 * Holds one banner record as plain mutable fields. As a data class, equality, hashCode, toString
 * and copy cover all eleven constructor properties, none of which has a default.
 */
package com.miviro.wchu.network.entity

data class BannerBean(var accessToken: String,
                      var bannerType: String,
                      var id: Int,
                      var imageUrl: String,
                      var params: String,
                      var playType: String,
                      var title: String,
                      var typeCode: String,
                      var typeId: String,
                      var url: String,
                      var versionNo: String)
