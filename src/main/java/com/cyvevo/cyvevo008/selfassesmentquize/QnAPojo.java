/*
 * Holds the quiz content as four parallel arrays of 20 strings. The question at index i goes with
 * Option1[i], Option2[i] and Option3[i], which MainActivity shows as the choices recorded as a, b
 * and c. The getters index the arrays directly, so an index outside 0 to 19 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cyvevo.cyvevo008.selfassesmentquize;

public class QnAPojo {

    /**
     * The length of this array sets the quiz length in MainActivity, and each entry's position is
     * the index under which its answer is stored and later sent as Q(index+1).
     */
    public String Questions[] = {

            "Are you a self-promoter?",
            "Are you a self-starter?",
            "Do you plan and organize well?",
            "Can you handle pressure?",
            "Are you comfortable with risk?",
            "Are you physically healthy?",
            "Can you work with opposite personalities?",
            "Are you passionate about your product or service?",
            "Is your drive strong enough?",
            "Are you encouraged by setbacks/challenges?",
            "Are you competitive?",
            "Are you optimistic?",
            "Can you handle criticism well?",
            "Are you patient?",
            "Are you decisive?",
            "Have you considered how the business will impact your family and if you have their support?",
            "Which is more important?",
            "What do you do about naysayers (aka: haters)?",
            "Are you on toes to upgrade your skills",
            "One can cultivate innovative, entrepreneur mindset."
    };

    /**
     * These are the first choices, recorded as "a" and counted into countA; any change in length
     * must be matched in Questions, Option2 and Option3.
     */
    public String Option1[] = {

            "I totally am!",
            "For sure!",
            "I am Miss Planning herself",
            "I love pressure!",
            "Risk is my first name!",
            "Yes! I take care of myself really well",
            "No worries, I can work with anyone",
            "Yes, Yes, Yes!",
            "Yes! I can go on and on until the break of down",
            "I thrive on them! Bring it on",
            "Yes! I always want to be the best at what I do",
            "For sure! My glass is always full",
            "I love getting it! It will only improve me as an entrepreneur",
            "When it is about something I want, for sure!",
            "Yes! I love making decisions and make them quickly",
            "I have and they fully support me",
            "Your idea",
            "Work extra hard to convince them you are awesome!",
            "Yes, always",
            "True"
    };
    /**
     * These are the second choices, recorded as "b" and counted into countB.
     */
    public String Option2[] = {

            "Well Somewhat",
            "Somewhat Agree",
            "I try to be so hard",
            "to an extent",
            "To a certain degree but nothing too crazy",
            "I try and make the best decisions",
            "Well as long as they don't drive me totally crazy!",
            "Most of the times",
            "Most days yes",
            "Really depends on what it's about",
            "On average yes I would say that I am",
            "Most times I will see the sunny side of things",
            "Most days, really depends on who is giving it",
            "Most times but not too long though",
            "Well ummm, depending on what it's about",
            "They support me as long as I make enough time for them",
            "Your execution of the idea",
            "Plot and exact sweet vengeance.",
            "Sometimes",
            "False"

    };
    /**
     * These are the third choices, recorded as "c"; a choice added here without its question would
     * never be shown, while a missing one makes getChoices3 throw.
     */
    public String Option3[] = {

            "Totally not",
            "I really need someone to jump start me.",
            "I wish!",
            "I totally cave when under pressure",
            "Totally not, I avoid it at all cost",
            "I need to do better!",
            "I really can't that well? I'm very picky!",
            "Not really no.",
            "Not at the moment.",
            "No not at all I'm afraid.",
            "I am totally not",
            "I'm such a Debbie Downer, my glass is always empty",
            "I cannot stand criticism.",
            "I am Miss Impatient!",
            "I am such a indecisive person.",
            "Not really no. They don't get what I'm doing at all",
            "None",
            "Don’t waste your time/energy on them.",
            "Not at all",
            "Can't say"
    };
    /**
     * No bounds check is made here, so the caller must pass a valid index; getChoices1 to
     * getChoices3 follow the same rule for their arrays.
     */
    public String getQuestions(int a) {
        return Questions[a];
    }

    public String getChoices1(int a) {
        return Option1[a];
    }

    public String getChoices2(int a) {
        return Option2[a];
    }

    public String getChoices3(int a) {
        return Option3[a];
    }

}
