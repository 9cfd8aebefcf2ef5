/*
 * Holds a tree of typed component nodes as a sealed hierarchy of data classes whose properties are
 * all nullable with null defaults. Moshi's @Json names map each constructor property to a JSON
 * key. The same classes are flattened to an Android Parcel and rebuilt from it by hand. Each
 * writeToParcel and its matching CREATOR.createFromParcel must visit the same fields in the same
 * order, because a Parcel stores no field names and one misplaced read shifts every later value.
 * Nullable scalars and enums carry a 0/1 presence int before the value. Nested Parcelables and
 * child lists recurse through writeParcelable, so one call on the root node carries a whole tree.
 */
package com.welnefen.sdui.core.data.models.sdui.component

import android.os.Parcel
import android.os.Parcelable
import com.welnefen.sdui.core.data.models.datamodel.ColorData
import com.welnefen.sdui.core.data.models.datamodel.ColorGradientData
import com.welnefen.sdui.core.data.models.datamodel.TextData
import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnAlignment
import com.welnefen.sdui.core.data.models.enumclass.ComponentColumnSetAlignment
import com.welnefen.sdui.core.data.models.enumclass.ComponentContainerStyle
import com.welnefen.sdui.core.data.models.enumclass.ComponentContentScale
import com.welnefen.sdui.core.data.models.enumclass.ComponentFontWeight
import com.welnefen.sdui.core.data.models.enumclass.ComponentPaddingStyle
import com.welnefen.sdui.core.data.models.enumclass.ComponentPosition
import com.welnefen.sdui.core.data.models.enumclass.ComponentTextOverflow
import com.welnefen.sdui.core.data.models.enumclass.ComponentTextSize
import com.welnefen.sdui.core.data.models.enumclass.ComponentType
import com.welnefen.sdui.core.data.models.qualifier.ColorDataQualifier
import com.welnefen.sdui.core.data.models.qualifier.RatioQualifier
import com.welnefen.sdui.core.data.models.qualifier.TextDataQualifier
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.action.Ga4
import com.squareup.moshi.Json

/**
 * Base type of every node. The four open properties let a caller read type, selectAction, position
 * and ga4 from any node without a cast. Because the class is sealed, a when over Component can be
 * checked for exhaustiveness. Every default is null, and Unknown keeps those nulls because it
 * calls the no-argument constructor. Each subclass supplies its own Parcelable writer and CREATOR;
 * this class declares neither.
 */
sealed class Component(
    open val type: ComponentType? = null,
    open val selectAction: Action? = null,
    open val position: ComponentPosition? = null,
    open val ga4: Ga4? = null
) : Parcelable {

    /**
     * Text leaf node. Every property is nullable with a null default, so it can be built from JSON
     * that omits any key, or in code with only the named arguments needed. The text and colour
     * properties are objects that are themselves written with writeParcelable, while gradient is
     * flattened inline.
     */
    data class TextBlock(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @TextDataQualifier
        @Json(name = "text") val text: TextData? = null,
        @Json(name = "size") val size: ComponentTextSize? = null,
        @Json(name = "padding") val padding: Int? = null,
        @Json(name = "paddingStyle") val paddingStyle: ComponentPaddingStyle? = null,
        @ColorDataQualifier
        @Json(name = "color") val color: ColorData? = null,
        @Json(name = "weight") val weight: ComponentFontWeight? = null,
        @Json(name = "maxLines") val maxLines: Int? = null,
        @Json(name = "textOverflow") val textOverflow: ComponentTextOverflow? = null,
        @ColorDataQualifier
        @Json(name = "backgroundColor") val backgroundColor: ColorData? = null,
        @Json(name = "gradient") val gradient: ColorGradientData? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextBlock> =
                object : Parcelable.Creator<TextBlock> {
                    // Reads fields strictly in writeToParcel's order. For a flagged field, the
                    // first readInt returns the 0/1 flag, and the value is read only when the flag
                    // is 1, so a null costs exactly one int. An enum is rebuilt with valueOf on
                    // the written name, which throws IllegalArgumentException if the reading enum
                    // has no constant of that name. The !! on readString holds because the writer
                    // stores a name only after writing a 1.
                    override fun createFromParcel(parcel: Parcel): TextBlock = TextBlock(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(TextBlock::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        text = parcel.readParcelable(TextBlock::class.java.classLoader),
                        size = if (parcel.readInt() == 0) null else ComponentTextSize.valueOf(parcel.readString()!!),
                        padding = if (parcel.readInt() == 0) null else parcel.readInt(),
                        paddingStyle = if (parcel.readInt() == 0) null else ComponentPaddingStyle.valueOf(parcel.readString()!!),
                        color = parcel.readParcelable(TextBlock::class.java.classLoader),
                        weight = if (parcel.readInt() == 0) null else ComponentFontWeight.valueOf(parcel.readString()!!),
                        maxLines = if (parcel.readInt() == 0) null else parcel.readInt(),
                        textOverflow = if (parcel.readInt() == 0) null else ComponentTextOverflow.valueOf(parcel.readString()!!),
                        backgroundColor = parcel.readParcelable(TextBlock::class.java.classLoader),
                        gradient = if (parcel.readInt() == 0) null else ColorGradientData.CREATOR.createFromParcel(parcel)
                    )

                    // Parcelable.Creator requires this for typed arrays; every slot starts as
                    // null.
                    override fun newArray(size: Int): Array<TextBlock?> = arrayOfNulls(size)
                }
        }

        /**
         * Returns 0, declaring that this node's own flattened form holds no special objects such
         * as file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes each field in constructor order, one presence int per nullable scalar or enum.
         * Example: with size = null and padding = 8, the stream gets 0 for size, then 1 and 8 for
         * padding, and the reader consumes the same three ints in turn.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // An enum is stored by its name string, not its ordinal, so reordering enum constants
            // does not change what an existing name reads back as.
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            // writeParcelable stores the runtime class name ahead of the content and encodes null
            // itself, so no presence flag is written here. The reader passes a class loader to
            // resolve that stored name.
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            // Ga4 is written through its own writeToParcel with no class name, so the reader must
            // call Ga4.CREATOR directly, and it does so only after seeing the 1.
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // Like selectAction, text relies on writeParcelable's own null handling instead of a
            // flag.
            out.writeParcelable(text, flags)
            if (size == null) out.writeInt(0) else { out.writeInt(1); out.writeString(size.name) }
            if (padding == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(padding) }
            if (paddingStyle == null) out.writeInt(0) else { out.writeInt(1); out.writeString(paddingStyle.name) }
            out.writeParcelable(color, flags)
            if (weight == null) out.writeInt(0) else { out.writeInt(1); out.writeString(weight.name) }
            // maxLines uses the same flag-then-int pair as padding. A stored 0 therefore reads
            // back as 0, not null, because nullness lives only in the flag.
            if (maxLines == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(maxLines) }
            if (textOverflow == null) out.writeInt(0) else { out.writeInt(1); out.writeString(textOverflow.name) }
            out.writeParcelable(backgroundColor, flags)
            // gradient is the final field, so createFromParcel must also read it last. A new field
            // appended here must be appended to the reader at the same position.
            if (gradient == null) out.writeInt(0) else { out.writeInt(1); gradient.writeToParcel(out, flags) }
        }
    }

    /**
     * Spacing leaf node with a Float weight and Int width and height, plus the same background
     * colour and gradient pair that TextBlock carries.
     */
    data class SpacerBlock(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @Json(name = "weight") val weight: Float? = null,
        @Json(name = "width") val width: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @ColorDataQualifier
        @Json(name = "backgroundColor") val backgroundColor: ColorData? = null,
        @Json(name = "gradient") val gradient: ColorGradientData? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SpacerBlock> =
                object : Parcelable.Creator<SpacerBlock> {
                    // weight is read with readFloat after its flag to match writeFloat. Reading it
                    // with readInt would return the raw bits instead of the number.
                    override fun createFromParcel(parcel: Parcel): SpacerBlock = SpacerBlock(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(SpacerBlock::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        weight = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        width = if (parcel.readInt() == 0) null else parcel.readInt(),
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                        backgroundColor = parcel.readParcelable(SpacerBlock::class.java.classLoader),
                        gradient = if (parcel.readInt() == 0) null else ColorGradientData.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int): Array<SpacerBlock?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Example: weight 1.5 with width and height null writes 1, 1.5, 0, 0 after the shared
         * fields and before backgroundColor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // The Float pair is a flag int followed by a float, matching the readFloat in the
            // creator.
            if (weight == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(weight) }
            if (width == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(width) }
            if (height == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(height) }
            // backgroundColor goes through writeParcelable, so it is read back with readParcelable
            // rather than behind a flag.
            out.writeParcelable(backgroundColor, flags)
            if (gradient == null) out.writeInt(0) else { out.writeInt(1); gradient.writeToParcel(out, flags) }
        }
    }

    /**
     * Layout node whose items may be any Component subclass, including other containers, so trees
     * nest to any depth through this list. ratio is a Float, while the other size fields are Ints.
     */
    data class Container(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @Json(name = "items") val items: List<Component>? = null,
        @Json(name = "style") val style: ComponentContainerStyle? = null,
        @ColorDataQualifier
        @Json(name = "backgroundColor") val backgroundColor: ColorData? = null,
        @Json(name = "gradient") val gradient: ColorGradientData? = null,
        @Json(name = "width") val width: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @RatioQualifier
        @Json(name = "ratio") val ratio: Float? = null,
        @Json(name = "padding") val padding: Int? = null,
        @Json(name = "paddingStyle") val paddingStyle: ComponentPaddingStyle? = null,
        @Json(name = "cornerRadius") val cornerRadius: Int? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Container> =
                object : Parcelable.Creator<Container> {
                    // The unchecked cast is needed because readParcelable returns a nullable
                    // value. The list is filled as Component? and exposed as List<Component>, and
                    // its elements are non-null as long as the writer wrote non-null ones, which
                    // the List<Component> type of items ensures.
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): Container = Container(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(Container::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        items = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                            ArrayList<Component?>(count).apply {
                                // Each child is read with readParcelable, which finds that child's
                                // own CREATOR from the stored class name, so children of mixed
                                // types round-trip. count is the int the writer placed right after
                                // the presence flag.
                                repeat(count) { add(parcel.readParcelable(Container::class.java.classLoader)) }
                            } as List<Component>
                        },
                        style = if (parcel.readInt() == 0) null else ComponentContainerStyle.valueOf(parcel.readString()!!),
                        backgroundColor = parcel.readParcelable(Container::class.java.classLoader),
                        gradient = if (parcel.readInt() == 0) null else ColorGradientData.CREATOR.createFromParcel(parcel),
                        width = if (parcel.readInt() == 0) null else parcel.readInt(),
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                        ratio = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        padding = if (parcel.readInt() == 0) null else parcel.readInt(),
                        paddingStyle = if (parcel.readInt() == 0) null else ComponentPaddingStyle.valueOf(parcel.readString()!!),
                        cornerRadius = if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<Container?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Field order here is the parcel format for Container. It must stay identical to the
         * creator's argument order above.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // A list is written as a flag, then its size, then each element. Example: two children
            // write 1, 2, then two class-tagged records. An empty list writes 1, 0 and reads back
            // as an empty list, not null, so null and empty stay distinct. Each child's
            // writeToParcel runs inside this call and gets the same flags.
            if (items == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(items.size); items.forEach { out.writeParcelable(it, flags) } }
            if (style == null) out.writeInt(0) else { out.writeInt(1); out.writeString(style.name) }
            out.writeParcelable(backgroundColor, flags)
            // gradient is written inline after its flag, so its bytes sit between backgroundColor
            // and width in the stream.
            if (gradient == null) out.writeInt(0) else { out.writeInt(1); gradient.writeToParcel(out, flags) }
            if (width == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(width) }
            if (height == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(height) }
            // ratio is the only Float in this class and uses writeFloat to match readFloat.
            if (ratio == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(ratio) }
            if (padding == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(padding) }
            if (paddingStyle == null) out.writeInt(0) else { out.writeInt(1); out.writeString(paddingStyle.name) }
            // cornerRadius closes the record. For a Container that is itself a child, the parent's
            // next element starts right after this int.
            if (cornerRadius == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(cornerRadius) }
        }
    }

    /**
     * Node holding a list of child items, an optional isScroll flag and a
     * ComponentColumnAlignment. Its sizing, padding and spacing fields are the same as
     * ColumnSet's.
     */
    data class Column(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @Json(name = "items") val items: List<Component>? = null,
        @Json(name = "isScroll") val isScroll: Boolean? = null,
        @Json(name = "alignment") val alignment: ComponentColumnAlignment? = null,
        @ColorDataQualifier
        @Json(name = "backgroundColor") val backgroundColor: ColorData? = null,
        @Json(name = "gradient") val gradient: ColorGradientData? = null,
        @Json(name = "width") val width: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @Json(name = "padding") val padding: Int? = null,
        @Json(name = "paddingStyle") val paddingStyle: ComponentPaddingStyle? = null,
        @Json(name = "spacing") val spacing: Int? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Column> =
                object : Parcelable.Creator<Column> {
                    // Same unchecked cast as Container: elements read as Component? become a
                    // List<Component>.
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): Column = Column(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(Column::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        items = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                            ArrayList<Component?>(count).apply {
                                // Children are resolved through Column's class loader, which is
                                // then used for whatever class name each child record stored.
                                repeat(count) { add(parcel.readParcelable(Column::class.java.classLoader)) }
                            } as List<Component>
                        },
                        isScroll = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        alignment = if (parcel.readInt() == 0) null else ComponentColumnAlignment.valueOf(parcel.readString()!!),
                        backgroundColor = parcel.readParcelable(Column::class.java.classLoader),
                        gradient = if (parcel.readInt() == 0) null else ColorGradientData.CREATOR.createFromParcel(parcel),
                        width = if (parcel.readInt() == 0) null else parcel.readInt(),
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                        padding = if (parcel.readInt() == 0) null else parcel.readInt(),
                        paddingStyle = if (parcel.readInt() == 0) null else ComponentPaddingStyle.valueOf(parcel.readString()!!),
                        spacing = if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<Column?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Order matches the Column creator field for field; isScroll and alignment come right
         * after items.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // Same list encoding as Container: flag, size, then one writeParcelable per child.
            if (items == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(items.size); items.forEach { out.writeParcelable(it, flags) } }
            // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false. So true
            // writes 1, 1, false writes 1, 0, and null writes a single 0. The reader maps any
            // nonzero second int to true.
            if (isScroll == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (isScroll) 1 else 0) }
            // alignment is written by name; the reader resolves it with
            // ComponentColumnAlignment.valueOf, not the ColumnSet enum.
            if (alignment == null) out.writeInt(0) else { out.writeInt(1); out.writeString(alignment.name) }
            out.writeParcelable(backgroundColor, flags)
            if (gradient == null) out.writeInt(0) else { out.writeInt(1); gradient.writeToParcel(out, flags) }
            if (width == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(width) }
            if (height == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(height) }
            if (padding == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(padding) }
            if (paddingStyle == null) out.writeInt(0) else { out.writeInt(1); out.writeString(paddingStyle.name) }
            // spacing is the last field of a Column record.
            if (spacing == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(spacing) }
        }
    }

    /**
     * Adds only a body list of children to the shared fields, with no styling properties. Its
     * parcel form is the four shared fields followed by body.
     */
    data class LazyColumn(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @Json(name = "body") val body: List<Component>? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LazyColumn> =
                object : Parcelable.Creator<LazyColumn> {
                    // Same unchecked cast as the other list readers; the body is rebuilt element
                    // by element.
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): LazyColumn = LazyColumn(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(LazyColumn::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        body = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                            ArrayList<Component?>(count).apply {
                                // count comes from the size int; zero children leaves an empty
                                // body list, and a 0 flag leaves body null.
                                repeat(count) { add(parcel.readParcelable(LazyColumn::class.java.classLoader)) }
                            } as List<Component>
                        }
                    )

                    override fun newArray(size: Int): Array<LazyColumn?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Shared fields first, in the same order as every other subclass, then body.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // body uses the same flag, size and elements encoding as items in Container and
            // Column.
            if (body == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(body.size); body.forEach { out.writeParcelable(it, flags) } }
        }
    }

    /**
     * Keeps its children in columns rather than items, and its alignment uses
     * ComponentColumnSetAlignment. Otherwise its fields and their parcel order mirror Column.
     */
    data class ColumnSet(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @Json(name = "columns") val columns: List<Component>? = null,
        @Json(name = "isScroll") val isScroll: Boolean? = null,
        @Json(name = "alignment") val alignment: ComponentColumnSetAlignment? = null,
        @ColorDataQualifier
        @Json(name = "backgroundColor") val backgroundColor: ColorData? = null,
        @Json(name = "gradient") val gradient: ColorGradientData? = null,
        @Json(name = "width") val width: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @Json(name = "padding") val padding: Int? = null,
        @Json(name = "paddingStyle") val paddingStyle: ComponentPaddingStyle? = null,
        @Json(name = "spacing") val spacing: Int? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ColumnSet> =
                object : Parcelable.Creator<ColumnSet> {
                    // Same unchecked cast as the other list readers.
                    @Suppress("UNCHECKED_CAST")
                    override fun createFromParcel(parcel: Parcel): ColumnSet = ColumnSet(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(ColumnSet::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        columns = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                            ArrayList<Component?>(count).apply {
                                // Each column is a full Component record, so a column can itself
                                // hold further nested nodes.
                                repeat(count) { add(parcel.readParcelable(ColumnSet::class.java.classLoader)) }
                            } as List<Component>
                        },
                        isScroll = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        alignment = if (parcel.readInt() == 0) null else ComponentColumnSetAlignment.valueOf(parcel.readString()!!),
                        backgroundColor = parcel.readParcelable(ColumnSet::class.java.classLoader),
                        gradient = if (parcel.readInt() == 0) null else ColorGradientData.CREATOR.createFromParcel(parcel),
                        width = if (parcel.readInt() == 0) null else parcel.readInt(),
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                        padding = if (parcel.readInt() == 0) null else parcel.readInt(),
                        paddingStyle = if (parcel.readInt() == 0) null else ComponentPaddingStyle.valueOf(parcel.readString()!!),
                        spacing = if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                    override fun newArray(size: Int): Array<ColumnSet?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Same layout as Column's writer, with columns in the items slot and the ColumnSet
         * alignment enum.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // Example: three columns write 1, 3 and then three class-tagged records before
            // isScroll.
            if (columns == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(columns.size); columns.forEach { out.writeParcelable(it, flags) } }
            // isScroll uses the same two-int Boolean encoding as in Column.
            if (isScroll == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (isScroll) 1 else 0) }
            if (alignment == null) out.writeInt(0) else { out.writeInt(1); out.writeString(alignment.name) }
            out.writeParcelable(backgroundColor, flags)
            if (gradient == null) out.writeInt(0) else { out.writeInt(1); gradient.writeToParcel(out, flags) }
            if (width == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(width) }
            if (height == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(height) }
            if (padding == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(padding) }
            if (paddingStyle == null) out.writeInt(0) else { out.writeInt(1); out.writeString(paddingStyle.name) }
            // spacing ends the ColumnSet record.
            if (spacing == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(spacing) }
        }
    }

    /**
     * Image leaf node with a url string, Int width and height, a Float ratio and a
     * ComponentContentScale.
     */
    data class Image(
        @Json(name = "type") override val type: ComponentType? = null,
        @Json(name = "selectAction") override val selectAction: Action? = null,
        @Json(name = "position") override val position: ComponentPosition? = null,
        @Json(name = "ga4") override val ga4: Ga4? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "width") val width: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @RatioQualifier
        @Json(name = "ratio") val ratio: Float? = null,
        @Json(name = "contentScale") val contentScale: ComponentContentScale? = null
    ) : Component(type, selectAction, position, ga4), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> =
                object : Parcelable.Creator<Image> {
                    // url is read with readString directly, with no flag, because writeString
                    // encodes null by itself and readString returns that null.
                    override fun createFromParcel(parcel: Parcel): Image = Image(
                        type = if (parcel.readInt() == 0) null else ComponentType.valueOf(parcel.readString()!!),
                        selectAction = parcel.readParcelable(Image::class.java.classLoader),
                        position = if (parcel.readInt() == 0) null else ComponentPosition.valueOf(parcel.readString()!!),
                        ga4 = if (parcel.readInt() == 0) null else Ga4.CREATOR.createFromParcel(parcel),
                        url = parcel.readString(),
                        width = if (parcel.readInt() == 0) null else parcel.readInt(),
                        height = if (parcel.readInt() == 0) null else parcel.readInt(),
                        ratio = if (parcel.readInt() == 0) null else parcel.readFloat(),
                        contentScale = if (parcel.readInt() == 0) null else ComponentContentScale.valueOf(parcel.readString()!!)
                    )

                    override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Shared fields first, then url, the size fields, ratio and contentScale, in the same
         * order the creator reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (type == null) out.writeInt(0) else { out.writeInt(1); out.writeString(type.name) }
            out.writeParcelable(selectAction, flags)
            if (position == null) out.writeInt(0) else { out.writeInt(1); out.writeString(position.name) }
            if (ga4 == null) out.writeInt(0) else { out.writeInt(1); ga4.writeToParcel(out, flags) }
            // No presence flag is written before url; writeString's own null marker plays that
            // role, and the creator reads it with a bare readString.
            out.writeString(url)
            if (width == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(width) }
            if (height == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(height) }
            // ratio uses the flag-then-float pair read back with readFloat.
            if (ratio == null) out.writeInt(0) else { out.writeInt(1); out.writeFloat(ratio) }
            // contentScale is last; it is read with ComponentContentScale.valueOf after a 1 flag.
            if (contentScale == null) out.writeInt(0) else { out.writeInt(1); out.writeString(contentScale.name) }
        }
    }

    /**
     * Component of an unknown type.
     */
    data object Unknown : Component(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> =
            object : Parcelable.Creator<Unknown> {
                // Consumes the one int written by writeToParcel, so a value that follows in the
                // same parcel, such as the next list element, starts at the right place. It then
                // returns the singleton. No base properties are restored, because Unknown always
                // has them null.
                override fun createFromParcel(parcel: Parcel): Unknown {
                    parcel.readInt()
                    return Unknown
                }

                override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
            }

        override fun describeContents(): Int = 0

        /**
         * The record is a single int with no fields. The creator reads it and ignores its value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
