/*
 * Builds the Moshi instance that turns server-driven UI JSON into Component and Action objects.
 * Two polymorphic factories pick the concrete subclass from each object's "type" field, and
 * unrecognized type values fall back to Unknown objects instead of failing. A series of custom
 * adapters handles enums and qualified values such as hex colors, ratios and text data. The
 * reflection-based Kotlin adapter factory is registered last, so it only serves types that nothing
 * registered before it claims.
 */
package com.welnefen.sdui.core.utils

import com.welnefen.sdui.core.data.models.adapter.ColorDataQualifierAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentColumnAlignmentAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentColumnSetAlignmentAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentContainerStyleAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentContentScaleAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentFontWeightAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentGradientStyleAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentPaddingStyleAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentPositionAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentTextOverflowAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentTextSizeAdapter
import com.welnefen.sdui.core.data.models.adapter.ComponentTypeAdapter
import com.welnefen.sdui.core.data.models.adapter.HexColorListQualifierAdapter
import com.welnefen.sdui.core.data.models.adapter.HexColorQualifierAdapter
import com.welnefen.sdui.core.data.models.adapter.RatioQualifierAdapter
import com.welnefen.sdui.core.data.models.adapter.TextDataQualifierAdapter
import com.welnefen.sdui.core.data.models.enumclass.ComponentType
import com.welnefen.sdui.core.data.models.sdui.action.Action
import com.welnefen.sdui.core.data.models.sdui.component.Component
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object MoshiUtil {

    /**
     * Creates a new Moshi instance on every call, since nothing is cached in this object.
     */
    fun getMoshi(): Moshi {
        // Each Component subtype is keyed by its ComponentType value, so a JSON object whose
        // "type" equals ComponentType.IMAGE.value decodes as Component.Image. A type value with no
        // registered subtype yields Component.Unknown. Nested children decode through this same
        // factory.
        val componentFactory = PolymorphicJsonAdapterFactory.of(Component::class.java, "type")
            .withSubtype(Component.LazyColumn::class.java, ComponentType.LAZY_COLUMN.value)
            .withSubtype(Component.Column::class.java, ComponentType.COLUMN.value)
            .withSubtype(Component.ColumnSet::class.java, ComponentType.COLUMN_SET.value)
            .withSubtype(Component.Image::class.java, ComponentType.IMAGE.value)
            .withSubtype(Component.TextBlock::class.java, ComponentType.TEXT_BLOCK.value)
            .withSubtype(Component.Container::class.java, ComponentType.CONTAINER.value)
            .withSubtype(Component.SpacerBlock::class.java, ComponentType.SPACER_BLOCK.value)
            .withDefaultValue(Component.Unknown)

        // Actions follow the same scheme, labeled by the action entries of ComponentType, with
        // Action.Unknown for any unregistered type value.
        val actionFactory = PolymorphicJsonAdapterFactory.of(Action::class.java, "type")
            .withSubtype(Action.Execute::class.java, ComponentType.ACTION_EXECUTE.value)
            .withSubtype(Action.OpenUrl::class.java, ComponentType.ACTION_OPEN_URL.value)
            .withSubtype(Action.ShowCard::class.java, ComponentType.ACTION_SHOW_CARD.value)
            .withSubtype(Action.Submit::class.java, ComponentType.ACTION_SUBMIT.value)
            .withSubtype(Action.ToggleVisibility::class.java, ComponentType.ACTION_TOGGLE_VISIBILITY.value)
            .withDefaultValue(Action.Unknown)

        // Moshi consults adapters in the order they are added, so the polymorphic factories and
        // custom adapters take precedence. KotlinJsonAdapterFactory, added last, handles the
        // remaining Kotlin classes, such as the concrete subtypes the polymorphic factories
        // delegate to.
        return Moshi.Builder()
            .add(componentFactory)
            .add(actionFactory)
            .add(ComponentTypeAdapter)
            .add(ComponentTextSizeAdapter)
            .add(ComponentPositionAdapter)
            .add(ComponentGradientStyleAdapter)
            .add(HexColorQualifierAdapter)
            .add(HexColorListQualifierAdapter)
            .add(ComponentContainerStyleAdapter)
            .add(RatioQualifierAdapter)
            .add(ComponentPaddingStyleAdapter)
            .add(ComponentColumnSetAlignmentAdapter)
            .add(ComponentColumnAlignmentAdapter)
            .add(ColorDataQualifierAdapter)
            .add(TextDataQualifierAdapter)
            .add(ComponentFontWeightAdapter)
            .add(ComponentContentScaleAdapter)
            .add(ComponentTextOverflowAdapter)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

}
