package com.prinoza.android.tveapps.base.utils

import timber.log.Timber

/**
 * Debug tree that tags each log message as "(File:line)" of the calling code instead of the class name.
 */
open class ClickableDebugTree: Timber.DebugTree() {

    override fun createStackElementTag(element: StackTraceElement): String? {
            try {
                // Any exception here, such as a null file name, falls back to the default
                // class-name tag.
                return clickableTag(element)
            } catch (e:Exception){
                //fall back to the default tag
                return super.createStackElementTag(element)
            }
    }

    private fun clickableTag(targetElement: StackTraceElement): String {
        val targetClazzName = targetElement.fileName
        val dotSplitArray = targetClazzName.split("\\.")
        val simpleFileName = if(dotSplitArray.isNotEmpty()) {
            dotSplitArray[dotSplitArray.size - 1]
        } else targetClazzName

        val array = if( simpleFileName.contains("$") ) {
            simpleFileName.split("\\$")
        } else simpleFileName.split("$")

        val className = array[0]
        var lineNumber = targetElement.lineNumber
        if( lineNumber < 0 ){
            lineNumber = 0 //unknown line numbers are shown as 0
        }
        // Example: file Foo.kt at line 42 gives "(Foo.kt:42)".
        return "($className:$lineNumber)"
    }

}
