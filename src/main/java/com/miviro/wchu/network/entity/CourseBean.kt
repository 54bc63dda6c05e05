/*
 * Holds one course video entry, and every property has a default, so an instance can be built with
 * no arguments and filled in later.
 */
package com.miviro.wchu.network.entity

/**
 * Equality and copy cover all thirteen properties, so two entries with the same id but any
 * differing field compare unequal.
 */
data class CourseBean(var id: Int = 0,
                      var appCode: String = "",
                      var versionNo: String = "",
                      var videoPackageId: String = "",
                      var dictVideoInfoId: String = "",
                      var sort: Int = 0,
                      var videoLength: Int = 0,
                      var videoHms: String = "",
                      var videoName: String = "",
                      var videoSize: String = "",
                      var videoUrl: String = "",
                      var isBuy: Boolean = false,
                      var teacherId: String = "")
