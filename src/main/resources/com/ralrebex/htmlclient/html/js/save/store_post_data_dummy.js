/* web: forms are posted, nothing to store before */
function storePostData(values) {
}

function storeValues() {
}

function store() {
}
