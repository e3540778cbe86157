package com.grid.event.model

import f2.d_2
import f2.g_2
import f2.j_2

class `EventList$$JsonObjectMapper` : com.bluelinelabs.logansquare.JsonMapper<EventList>() {

    /**
     * Returns null unless the input is at an object start. Only "event_list" is read; other keys
     * are ignored.
     */
    override fun parse(parser: g_2): EventList? {
        var instance: EventList? = EventList()
        if (parser.e() == null) {
            parser.K()
        }
        if (parser.e() != j_2.START_OBJECT) {
            parser.L()
            return null
        }
        while (parser.K() != j_2.END_OBJECT) {
            val fieldName = parser.d()
            parser.K()
            parseField(instance!!, fieldName, parser)
            parser.L()
        }
        return instance
    }

    override fun parseField(instance: EventList, fieldName: String?, parser: g_2) {
        if ("event_list" == fieldName) {
            // A non-array event_list yields an empty list.
            if (parser.e() === j_2.START_ARRAY) {
                val collection = java.util.ArrayList<Event>()
                while (parser.K() !== j_2.END_ARRAY) {
                    collection.add(eventMapper.parse(parser))
                }
                instance.list = collection
            } else {
                instance.list = java.util.ArrayList<Event>()
            }
        }
    }

    override fun serialize(`object`: EventList, generator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.y()
        }

        if (`object`.list != null) {
            // Output has the shape {"event_list":[...]}, with each event written as a full object
            // by eventMapper.
            generator.f("event_list")
            generator.x()

            for (element in `object`.list!!) {
                if (element != null) {
                    eventMapper.serialize(element, generator, true)
                }
            }

            generator.d()
        }
        if (writeStartAndEnd) {
            generator.e()
        }
    }

    companion object {
        private val eventMapper = com.bluelinelabs.logansquare.`LoganSquare`.mapperFor(Event::class.java)
    }
}
