package uni.UNIFFFB8D0

import io.dcloud.uts.UTSArray

/**
 * One weather station as GenComponentsWeatherStations lists it: the device id, the title (name and
 * region), the observation status text and the readings it reported.
 */
open class WeatherStation (
    id: String,
    title: String,
    status: String,
    readings: UTSArray<WeatherReading>,
) {
    open var id: String = id
    open var title: String = title
    open var status: String = status
    open var readings: UTSArray<WeatherReading> = readings
}

/**
 * One reading of a station: the element code, its name and unit, and the text shown for the value.
 */
open class WeatherReading (
    code: String,
    name: String,
    unit: String,
    display: String,
) {
    open var code: String = code
    open var name: String = name
    open var unit: String = unit
    open var display: String = display
}
