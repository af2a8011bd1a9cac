package com.vexsoftware.votifier.model

// Stands in for a Votifier vote.
class Vote {
    String username, serviceName
}

// Stands in for the event Votifier fires for a vote.
class VotifierEvent {
    Vote vote
}
