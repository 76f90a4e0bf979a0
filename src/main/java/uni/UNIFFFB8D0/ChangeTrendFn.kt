package uni.UNIFFFB8D0

import io.dcloud.uniapp.vue.Ref

// Reference to the changeTrend handler defined in GenComponentsDemoPage's setup
internal class ChangeTrendFn(private val curve: Ref<Number>
) : Function1<Number, Unit> {
    override fun invoke(p0: Number) {
        // Passes the captured curve ref with each argument to the page handler.
        GenComponentsDemoPage.setupLambda112GenChangeTrendFn(curve, p0)
    }
}
