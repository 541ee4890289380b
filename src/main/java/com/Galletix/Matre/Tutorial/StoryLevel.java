/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.Galletix.Matre.Tutorial;

public class StoryLevel
{
}
