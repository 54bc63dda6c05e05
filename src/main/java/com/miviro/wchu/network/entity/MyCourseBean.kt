package com.miviro.wchu.network.entity

// 我的课程（getMyCourses 的元素；无调用方读取其字段）
class MyCourseBean
