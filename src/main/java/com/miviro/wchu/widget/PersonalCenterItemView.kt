/*
 * Builds a personal-center menu row from a layout inflated into this ConstraintLayout: a start
 * icon, a title with a subtitle, end text, an end icon and a bottom line. The init block copies
 * the XML attributes into the fields, and initView then applies those fields to the inflated
 * views. After construction, the public setters change the views directly. The colour setters and
 * visibility setters leave the fields untouched.
 */
package com.miviro.wchu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.miviro.wchu.R
import kotlin.math.roundToInt

/**
 * 个人中心侧边菜单项
 */
class PersonalCenterItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * 左边文本
     */
    private var title: String? = null

    /**
     * 左边提示文本
     */
    private var subtitle: String? = null

    /**
     * 左边文本的颜色
     */
    private var titleTextColor: Int = Color.parseColor("#222222")

    /**
     * Holds sp, as initView passes it to textSize; the XML attribute path below turns the
     * attribute's pixels back into sp.
     */
    private var titleTextSize: Int = 15

    /**
     * 左边提示文本的颜色
     */
    private var subtitleTextColor: Int = Color.parseColor("#666666")

    /**
     * Kept in sp like titleTextSize. The XML attribute is converted from pixels.
     */
    private var subtitleTextSize: Int = 13

    /**
     * 右边提示文本的颜色
     */
    private var endTitleTextColor: Int = Color.parseColor("#666666")

    /**
     * Kept in sp. The value is filled from the endTitleTextSize attribute after pixel conversion.
     */
    private var endTitleTextSize: Int = 13

    /**
     * 是否显示底边线
     */
    private var showBottomLine: Boolean = true

    /**
     * 显示右侧图标，默认是显示
     */
    private var showEndIcon: Boolean = true

    /**
     * 左侧图标
     */
    private var startIcon: Int = 0

    /**
     * 右侧文本
     */
    private var endTitle: String? = null

    /**
     * 右侧图标,默认是箭头
     */
    private var endIcon: Int = 0


    /**
     * 左侧图标的ImageView
     */
    private lateinit var ivPersonalItemViewIv: ImageView

    /**
     * 左边文本label
     */
    private lateinit var tvTitle: TextView

    /**
     * 左边提示文本的label
     */
    private lateinit var tvSubtitle: TextView

    /**
     * 右侧激文本
     */
    private lateinit var tvEndText: TextView

    /**
     * 更多的图标
     */
    private lateinit var ivMore: ImageView


    /**
     * 底部的线
     */
    private lateinit var viewBottomLine: View

    init {
        // Every value is copied into a field before ta is recycled below, because the array may
        // not be read after recycle.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.PersonalCenterItemView)
        // Only the attributes that are set in the XML are visited, so a field keeps its declared
        // default when its attribute is absent.
        repeat(ta.indexCount) {
            val index = ta.getIndex(it)
            when (index) {
                R.styleable.PersonalCenterItemView_endIcon -> {
                    // initView shows it in place of the layout's arrow.
                    endIcon = ta.getResourceId(index, R.mipmap.icon_more)
                }
                R.styleable.PersonalCenterItemView_endTitle -> {
                    endTitle = ta.getString(index)
                }
                R.styleable.PersonalCenterItemView_endTitleTextColor -> {
                    endTitleTextColor = ta.getColor(index, Color.parseColor("#666666"))
                }
                R.styleable.PersonalCenterItemView_endTitleTextSize -> {
                    // The attribute comes in pixels (13sp at density 2 is 26) and is kept as sp.
                    endTitleTextSize = (ta.getDimension(index, 13f) / resources.displayMetrics.scaledDensity).roundToInt()
                }
                R.styleable.PersonalCenterItemView_showBottomLine -> {
                    showBottomLine = ta.getBoolean(index, true)
                }
                R.styleable.PersonalCenterItemView_showEndIcon -> {
                    showEndIcon = ta.getBoolean(index, true)
                }
                R.styleable.PersonalCenterItemView_startIcon -> {
                    startIcon = ta.getResourceId(index, 0)
                }
                R.styleable.PersonalCenterItemView_subtitle -> {
                    subtitle = ta.getString(index)
                }
                R.styleable.PersonalCenterItemView_subtitleTextColor -> {
                    subtitleTextColor = ta.getColor(index, Color.parseColor("#666666"))
                }
                R.styleable.PersonalCenterItemView_subtitleTextSize -> {
                    subtitleTextSize = (ta.getDimension(index, 13f) / resources.displayMetrics.scaledDensity).roundToInt()
                }
                R.styleable.PersonalCenterItemView_title -> {
                    title = ta.getString(index)
                }
                R.styleable.PersonalCenterItemView_titleTextColor -> {
                    titleTextColor = ta.getColor(index, Color.parseColor("#222222"))
                }
                R.styleable.PersonalCenterItemView_titleTextSize -> {
                    // With scaledDensity 3, 45px gives 15sp, and roundToInt keeps a value like
                    // 44.9px from dropping to 14.
                    titleTextSize = (ta.getDimension(index, 15f) / resources.displayMetrics.scaledDensity).roundToInt()
                }
            }
        }
        ta.recycle()
        // Must come after the attributes are read, because initView applies the fields to the new
        // views.
        initView()
    }

    private fun initView() {

        // Passing this as root attaches the layout's children to this view, so the findViewById
        // calls below search them.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_personal_center_item_view, this)

        tvTitle = view.findViewById(R.id.tvPersonalItemViewTitle)
        tvSubtitle = view.findViewById(R.id.tvPersonalItemViewSubtitle)
        tvEndText = view.findViewById(R.id.tvPersonalItemViewEndTitle)
        ivPersonalItemViewIv = view.findViewById(R.id.ivPersonalItemViewIv)
        ivMore = view.findViewById(R.id.ivPersonalItemViewMore)
        viewBottomLine = view.findViewById(R.id.viewPersonalItemViewBottomLine)

        viewBottomLine.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        ivMore.visibility = if (showEndIcon) View.VISIBLE else View.GONE
        // An endIcon of 0 means the attribute was not set, so the layout's own icon is kept.
        if (endIcon > 0) {
            ivMore.setImageResource(endIcon)
        }

        // A null title leaves the layout's text in place.
        title?.apply { tvTitle.text = this }
        // The start icon is set as a background, not as the image source. Without the attribute,
        // the layout's drawable stays.
        if (startIcon > 0) {
            ivPersonalItemViewIv.setBackgroundResource(startIcon)
        }
        tvTitle.setTextColor(titleTextColor)
        // TextView.textSize is read as sp, which is why the sizes are stored in sp.
        tvTitle.textSize = titleTextSize.toFloat()

        subtitle?.apply { tvSubtitle.text = this }
        tvSubtitle.setTextColor(subtitleTextColor)
        tvSubtitle.textSize = subtitleTextSize.toFloat()


        endTitle?.apply { tvEndText.text = this }

        tvEndText.setTextColor(endTitleTextColor)
        tvEndText.textSize = endTitleTextSize.toFloat()
    }


    fun setTitle(title: String) {
        this.title = title
        tvTitle.text = title
    }

    /**
     * Takes a colour resource id, not a colour value, and does not update titleTextColor.
     */
    fun setTitleTextColor(@ColorRes textColor: Int) {
        this.tvTitle.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setTitleTextSize(textSize: Float) {
        // The field keeps only the whole part: 14.5f is stored as 14, while the view gets 14.5.
        this.titleTextSize = textSize.toInt()
        tvTitle.textSize = textSize
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
        tvSubtitle.text = subtitle
    }

    fun setSubtitleTextColor(@ColorRes textColor: Int) {
        this.tvSubtitle.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setSubtitleTextSize(textSize: Float) {
        this.subtitleTextSize = textSize.toInt()
        tvSubtitle.textSize = textSize
    }

    fun setEndTitle(text: String) {
        this.endTitle = text
        tvEndText.text = text
    }

    fun setEndTitleTextColor(@ColorRes textColor: Int) {
        this.tvEndText.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setEndTitleTextSize(textSize: Float) {
        this.endTitleTextSize = textSize.toInt()
        tvEndText.textSize = textSize
    }

    /**
     * Changes only the view. showEndIcon keeps the value read from the XML.
     */
    fun setMoreIconVisibility(visible: Boolean) {
        ivMore.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomLineVisibility(visible: Boolean) {
        viewBottomLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Reads from the view, so the result reflects whatever the layout or setTitle put there, even
     * when the title field is null.
     */
    fun getTitle(): String {
        return tvTitle.text.toString()
    }
}
