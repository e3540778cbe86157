package app.puzzle

import kotlin.math.max

class PuzzleGenerator(
    val startClues: Int,
    val minClues: Int,
    val cluesStep: Int,
    val rows: Int
) {

    // Nine columns per row
    val columns = 9

    /**
     * Returns the filled grid and how far its total conflict count stays above the target; a
     * negative value means the total started below it.
     */
    fun createPuzzle(stage: Int): Pair<MutableList<Int>, Int> {

        // Clues for this stage, never below minClues
        var cluesCount = startClues - ((stage - 1) / cluesStep)
        cluesCount = max(cluesCount, minClues)
        
        val total = rows * columns
        // Zero marks an empty cell and never matches a value from 1 to 9.
        val grid = ArrayList<Int>(total).apply { repeat(total) { add(0) } }
        val uniqueNumbers = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9)
        // Free positions; while placed < cellsToFill and cluesCount is not negative, this holds
        // total - placed entries, so random() never gets an empty range.
        val indices = mutableListOf<Int>().apply { addAll(0 until total) }
        var placed = 0
        var attempts = 0
        
        // Initial random filling with conflict-free values, at most 500 attempts in total
        val cellsToFill = total - cluesCount
        // With the 500-try cap, some cells may stay empty; the next loop fills them.
        while (placed < cellsToFill && attempts < 500) {
            attempts++
            
            // The first nine placed values are 1 to 9 in order
            val num = if (placed < uniqueNumbers.size) {
                // A rejected cell does not advance placed, so the same value is retried at another
                // random cell.
                uniqueNumbers[placed]
            } else {
                (1..9).random()
            }
         
            val indexIdx = (0 until indices.size).random()
            val idx = indices[indexIdx]
            
            if (countConflicts(idx, num, grid) == 0) {
                grid[idx] = num
                indices.removeAt(indexIdx)
                placed++
            }
        }

        // Fill the remaining empty cells
        var emptyCount = grid.count { it == 0 }

        for (idx in 0 until total) {
            if (grid[idx] == 0) {
                // While empties exceed cluesCount, the least-conflicting value is taken; each
                // conflicting pick also lowers cluesCount.
                if (emptyCount > cluesCount) {
                    // Try all nine values starting at a random one
                    val start = (1..9).random()
                    // Each of 1 to 9 appears once, rotated: start 4 gives 5, 6, 7, 8, 9, 1, 2, 3,
                    // 4.
                    val nums = IntArray(9) { 1 + (start + it) % 9 }
                    var bestNum = 5              // Fallback value
                    var minConf = Int.MAX_VALUE  // Initialize to MAX_VALUE
                    for (num in nums) {
                        val conf = countConflicts(idx, num, grid)
                        if (conf < minConf) {
                            minConf = conf
                            bestNum = num
                        }
                    }
                    // Assign the value with the fewest conflicts
                    grid[idx] = bestNum
                    
                    // A conflicting value counts against the clues
                    if (minConf > 0) {
                        cluesCount -= 1
                    }
                } else {
                    // Try all nine values starting at a random one
                    val start = (1..9).random()
                    val nums = IntArray(9) { 1 + (start + it) % 9 }
                    // If every value is conflict-free, none passes the test below and bestNum
                    // stays 5.
                    var bestNum = 5              // Fallback value
                    var minConf = Int.MAX_VALUE  // Initialize to MAX_VALUE
                    for (num in nums) {
                        val conf = countConflicts(idx, num, grid)
                        // Only values with at least one conflict are taken
                        if (conf in 1..<minConf) {
                            minConf = conf
                            bestNum = num
                        }
                    }
                    // Assign the value with the fewest non-zero conflicts
                    grid[idx] = bestNum

                    // Update variables to keep count
                    cluesCount -= 1
                }
                emptyCount -= 1
            }
        }

        // Recomputed because cluesCount was lowered during the fill; this is its starting value.
        var minCluesToAssign = startClues - ((stage - 1) / cluesStep)
        minCluesToAssign = max(minCluesToAssign, minClues)

        // Collect the cells that have conflicts and the total conflict count
        val problematicIndices = mutableListOf<Int>()
        var totalConflicts = 0

        for (i in grid.indices) {
            val conf = countConflicts(i, grid[i], grid)
            totalConflicts += conf
            if (conf > 0) {
                problematicIndices.add(i)
            }
        }

        // Target total. Each conflict is counted from both cells, so changing a cell's
        // conflicts by n changes the total by 2 * n.
        val targetConflictsFinal = minCluesToAssign * 2
        
        // Single pass over the problematic cells to bring the total down to the target
        if (totalConflicts > targetConflictsFinal) {
            // Evaluate each problematic cell.
            for (idx in problematicIndices) {
                var currentConf = countConflicts(idx, grid[idx], grid)

                // Check values from 1 to 9 to see if any have fewer conflicts
                for (num in 1..9) {
                    if (num == grid[idx]) continue
                    
                    val newConf = countConflicts(idx, num, grid)
                    
                    if (newConf < currentConf) {
                        val changeInConflicts = newConf - currentConf
                        // Example: total 40 and a cell dropping from 3 to 1 conflicts give 40 +
                        // (-2 * 2) = 36.
                        val predictedTotal = totalConflicts + (changeInConflicts * 2)
                        
                        // Never go below the target
                        if (predictedTotal >= targetConflictsFinal) {
                            grid[idx] = num
                            totalConflicts = predictedTotal
                            
                            // Target reached
                            if (totalConflicts == targetConflictsFinal) {
                                break
                            }
                            // Later values must beat the new count to replace this one.
                            currentConf = newConf
                        }
                    }
                }
                
                // Stop once the target is reached
                if (totalConflicts == targetConflictsFinal) {
                    break
                }
            }
        }

        return Pair(grid, totalConflicts - targetConflictsFinal)
    }

    // Counts the neighbours of 'index' holding 'value' or the number adding up to 10 with it.
    // Returns 0 for an invalid index or value, or when the grid size doesn't match.
    fun countConflicts(index: Int, value: Int, grid: ArrayList<Int>): Int {
        if (index < 0 || index >= grid.size || value < 1 || value > 9) return 0
        if (grid.size != rows * columns) return 0
        
        var errors = 0
        val offsets = listOf(
            -columns - 1, -columns, -columns + 1,
            -1, 1,
            columns - 1, columns, columns + 1
        )
        
        for (offset in offsets) {
            val newIndex = index + offset
            if (newIndex >= 0 && newIndex < grid.size) {
                // Skip diagonal neighbours that wrap around a row edge
                if ((offset == -columns - 1 || offset == columns - 1) && (newIndex % columns >= index % columns)) continue
                if ((offset == columns + 1 || offset == -columns + 1) && (newIndex % columns <= index % columns)) continue

                val neighborVal = grid[newIndex]
                // A neighbour counts once even when it matches both ways, as 5 next to 5 does.
                if (value == neighborVal || value + neighborVal == 10) {
                    errors++
                }
            }
        }
        return errors
    }

}
