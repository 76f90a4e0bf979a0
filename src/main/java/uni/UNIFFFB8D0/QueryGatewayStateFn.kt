package uni.UNIFFFB8D0

// Reference to the queryGatewayState handler defined in GenComponentsDemoPage's setup
internal object QueryGatewayStateFn : Function0<Unit> {
    /**
     * Takes no arguments and captures nothing, so one object suffices.
     */
    override fun invoke() {
        GenComponentsDemoPage.setupLambda112GenQueryGatewayStateFn()
    }
}
