package com.grid.event.model

import f2.d_2
import f2.g_2
import f2.j_2

class `Event$$JsonObjectMapper` : com.bluelinelabs.logansquare.JsonMapper<Event>() {

    /**
     * Returns null unless the input is at an object start. Each key goes through parseField, and
     * unknown keys are ignored.
     */
    override fun parse(parser: g_2): Event? {
        var instance: Event? = Event()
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

    override fun parseField(instance: Event, fieldName: String?, parser: g_2) {
        if ("conditions" == fieldName) {
            instance.conditions = conditionsMapper.parse(parser)
        } else if ("description" == fieldName) {
            instance.description = parser.I()
        } else if ("entrance" == fieldName) {
            instance.entrance = parser.I()
        } else if ("id" == fieldName) {
            instance.id = parser.I()
        } else if ("jigsaw_list" == fieldName) {
            // A value that is not an array gives an empty list rather than keeping the default.
            if (parser.e() === j_2.START_ARRAY) {
                val collection = java.util.ArrayList<Jigsaw>()
                while (parser.K() !== j_2.END_ARRAY) {
                    collection.add(jigsawMapper.parse(parser))
                }
                instance.jigsawList = collection
            } else {
                instance.jigsawList = java.util.ArrayList<Jigsaw>()
            }
        } else if ("title" == fieldName) {
            instance.title = parser.I()
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, so the caller must open and close
     * the enclosing object.
     */
    override fun serialize(`object`: Event, generator: d_2, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.y()
        }

        if (`object`.conditions != null) {
            // Keys are written in a fixed alphabetical order: conditions, description, entrance,
            // id, jigsaw_list, title.
            generator.f("conditions")
            conditionsMapper.serialize(`object`.conditions, generator, true)
        }
        if (`object`.description != null) {
            generator.G("description", `object`.description)
        }
        if (`object`.entrance != null) {
            generator.G("entrance", `object`.entrance)
        }
        if (`object`.id != null) {
            generator.G("id", `object`.id)
        }
        if (`object`.jigsawList != null) {
            generator.f("jigsaw_list")
            generator.x()

            for (element in `object`.jigsawList!!) {
                if (element != null) {
                    jigsawMapper.serialize(element, generator, true)
                }
            }

            generator.d()
        }
        if (`object`.title != null) {
            generator.G("title", `object`.title)
        }
        if (writeStartAndEnd) {
            generator.e()
        }
    }

    companion object {
        /**
         * Mappers are looked up once and shared by every parse and serialize call.
         */
        private val conditionsMapper = com.bluelinelabs.logansquare.`LoganSquare`.mapperFor(Conditions::class.java)
        private val jigsawMapper = com.bluelinelabs.logansquare.`LoganSquare`.mapperFor(Jigsaw::class.java)
    }
}
