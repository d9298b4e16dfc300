package com.quavitro.textbyvoice.dictionary.model

/**
 * One entry of the dictionary service's answer: the word and its meanings, one per part of
 * speech.
 */
data class DictionaryMainModel(
    val word: String,
    val meanings: List<Meaning>
)

data class Meaning(
    val partOfSpeech: String,
    val definitions: List<Definition>,
    val synonyms: List<String>
)

data class Definition(
    val definition: String,
    val example: String
)
